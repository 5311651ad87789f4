/*
 * The Builder collects the four values, and build hands the Builder to the EventMessage
 * constructor, which reads each field once. A built message keeps those values, so later calls on
 * the same Builder reach only messages built after them. The nested info builders are built when
 * they are set, not when the message is built.
 */
package unnamed;

/** An event about an ad request: the request, its attributes, a label and when it happened. */
public final class EventMessage {
    public final RequestInfo requestInfo;
    public final AttributeInfo attributeInfo;
    public final String label;
    public final long timestampMillis;

    public EventMessage(Builder builder) {
        this.requestInfo = builder.requestInfo;
        this.attributeInfo = builder.attributeInfo;
        this.label = builder.label;
        this.timestampMillis = builder.timestampMillis;
    }

    public static final class Builder {
        /**
         * Starts as an empty built RequestInfo, so a message has one even when setRequestInfo is
         * never called.
         */
        public RequestInfo requestInfo = new RequestInfo.Builder().build();
        public AttributeInfo attributeInfo = new AttributeInfo.Builder().build();
        /**
         * Stays null unless setLabel is called.
         */
        public String label;
        /**
         * Stays 0 unless set; the builder never reads the clock itself.
         */
        public long timestampMillis;

        public RequestInfo getRequestInfo() {
            return requestInfo;
        }

        /**
         * Builds the given builder now, so changes made to that builder after this call don't
         * reach this message.
         */
        public Builder setRequestInfo(RequestInfo.Builder builder) {
            this.requestInfo = builder.build();
            return this;
        }

        public AttributeInfo getAttributeInfo() {
            return attributeInfo;
        }

        public Builder setAttributeInfo(AttributeInfo.Builder builder) {
            this.attributeInfo = builder.build();
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            this.timestampMillis = timestampMillis;
            return this;
        }

        public EventMessage build() {
            return new EventMessage(this);
        }
    }
}
