/*
 * Rewrites parts of an EventMessage builder: edit sets the request kind, then the attribute name
 * and values, then the label, all taken from the constructor.
 */
package unnamed;

public final class RequestConfigurer implements MessageEditor {
    public final String label;
    public final AttributeValues attributes;
    public final String requestName;
    public final RequestInfo.Kind requestKind;

    public RequestConfigurer(RequestInfo.Kind requestKind, String requestName, AttributeValues attributes, String label) {
        this.requestKind = requestKind;
        this.requestName = requestName;
        this.attributes = attributes;
        this.label = label;
    }

    @Override
    public final void edit(EventMessage.Builder builder) {
        // Each nested section is copied to a builder, changed and set back, so fields of that
        // section not touched here carry over from the existing message.
        RequestInfo.Builder requestBuilder = builder.getRequestInfo().toBuilder();
        requestBuilder.setKind(requestKind);
        builder.setRequestInfo(requestBuilder);

        AttributeInfo.Builder attributesBuilder = builder.getAttributeInfo().toBuilder();
        attributesBuilder.setName(requestName);
        attributesBuilder.setAttributes(attributes);
        builder.setAttributeInfo(attributesBuilder);
        builder.setLabel(label);
    }
}
