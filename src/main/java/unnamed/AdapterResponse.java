package unnamed;

/** What a mediation adapter tells of itself: its own version and its ad SDK's. */
public interface AdapterResponse {
    /**
     * Versions come back as plain Objects, and a failure to get one is thrown as AdapterException.
     */
    Object getSdkVersion() throws AdapterException;

    Object getAdapterVersion() throws AdapterException;
}
