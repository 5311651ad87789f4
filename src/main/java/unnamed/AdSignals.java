/*
 * Carries one request id, which the builder's chained setter sets and build copies in. An id never
 * set stays null.
 */
package unnamed;

/** The signals of one ad request. */
public final class AdSignals {
    public final String id;

    public AdSignals(Builder builder) {
        this.id = builder.id;
    }

    public static final class Builder {
        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public AdSignals build() {
            return new AdSignals(this);
        }
    }
}
