/*
 * Describes an event's request by its kind and id. Instances are built from a Builder, and
 * toBuilder copies them back out for editing.
 */
package unnamed;

/** What kind of request an event is about, and its id. */
public final class RequestInfo {
    public enum Kind { UNKNOWN, BANNER, INTERSTITIAL, REWARDED }

    public final Kind kind;
    public final String requestId;

    public RequestInfo(Builder builder) {
        this.kind = builder.kind;
        this.requestId = builder.requestId;
    }

    /**
     * Copies both fields into a new builder, so a changed copy can be built while this instance
     * stays as it is.
     */
    public Builder toBuilder() {
        return new Builder().setKind(kind).setRequestId(requestId);
    }

    public static final class Builder {
        /**
         * A builder that never gets a kind builds UNKNOWN, and its requestId stays null.
         */
        public Kind kind = Kind.UNKNOWN;
        public String requestId;

        public Builder setKind(Kind kind) {
            this.kind = kind;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Reads the builder at this moment; later setter calls do not reach instances already
         * built.
         */
        public RequestInfo build() {
            return new RequestInfo(this);
        }
    }
}
