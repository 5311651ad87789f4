package unnamed;

/** What the app has shown of ads so far. */
public class AdHistory {
}
