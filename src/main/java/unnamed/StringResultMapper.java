package unnamed;

/** Turns the rtb string into the writer that puts it into the request. */
public final class StringResultMapper implements ResultMapper<String, Object> {
    public static final StringResultMapper INSTANCE = new StringResultMapper();

    @Override
    public PendingResult<Object> transform(String input) {
        return FutureUtils.immediateFuture(new RtbBundleWriter(input));
    }

    /**
     * Recovery wraps the input exactly as a success would.
     */
    @Override
    public PendingResult<Object> recover(String input) {
        return transform(input);
    }
}
