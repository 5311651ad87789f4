package unnamed;

import org.json.JSONObject;

/** Finds an adapter by its class name; it must be an AdapterResponse with a public constructor. */
public class ResponseFetcher {
    public AdapterResponse fetch(String className, JSONObject config) throws AdapterException {
        try {
            // A missing class, no public no-argument constructor, a failing constructor or a wrong
            // type all become AdapterException.
            return (AdapterResponse) Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new AdapterException("No adapter " + className, e);
        }
    }
}
