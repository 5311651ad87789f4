/*
 * Builds the IOExceptions that reading a malformed message reports. Each factory only creates the
 * exception, so the caller must throw it. Because the type is a checked IOException, callers that
 * read streams handle it like any other input failure.
 */
package unnamed;

import java.io.IOException;

/** The errors of reading a malformed message. */
public class ProtocolErrors {
    public static class InvalidMessageException extends IOException {
        public InvalidMessageException(String message) {
            super(message);
        }
    }

    public static InvalidMessageException invalidEndTag() {
        return new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
    }

    public static InvalidMessageException invalidWireType() {
        return new InvalidMessageException("Protocol message tag had invalid wire type.");
    }

    public static InvalidMessageException truncatedMessage() {
        return new InvalidMessageException("While parsing a protocol message, the input ended unexpectedly.");
    }
}
