package unnamed;

/** Hears the life of an ad task. */
public interface TaskCallback {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onReset();

    void onComplete();

    /**
     * onFailure carries the failing tag and source names. onError carries a report.
     */
    void onFailure(ErrorInfo errorInfo, String tagName, String sourceName);

    void onError(ErrorReport errorReport);
}
