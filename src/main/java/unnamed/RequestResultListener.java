package unnamed;

/** Hears how an ad request went: it began, it ended, or it failed. */
public interface RequestResultListener {
    void onFailure(FailureInfo failure);

    void onBegin();

    void onEnd();
}
