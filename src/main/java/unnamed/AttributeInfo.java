/*
 * Holds a request's name, attributes and source, built through the chained Builder. toBuilder
 * copies the three fields back into a new builder, so a changed copy can be built while this one
 * stays as it was.
 */
package unnamed;

/** The name, attributes and source of a request in an event. */
public final class AttributeInfo {
    public final String name;
    public final AttributeValues attributes;
    public final String source;

    public AttributeInfo(Builder builder) {
        this.name = builder.name;
        this.attributes = builder.attributes;
        this.source = builder.source;
    }

    /**
     * The fields are shared, not copied: a copy made this way refers to the same AttributeValues
     * object.
     */
    public Builder toBuilder() {
        return new Builder().setName(name).setAttributes(attributes).setSource(source);
    }

    public static final class Builder {
        public String name;
        public AttributeValues attributes;
        public String source;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAttributes(AttributeValues attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public AttributeInfo build() {
            return new AttributeInfo(this);
        }
    }
}
