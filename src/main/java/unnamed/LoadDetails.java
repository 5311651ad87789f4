package unnamed;

/** What an ad load told about itself on the way. */
public class LoadDetails {
    public final String description;

    /**
     * Holds only a description, kept as given.
     */
    public LoadDetails(String description) {
        this.description = description;
    }
}
