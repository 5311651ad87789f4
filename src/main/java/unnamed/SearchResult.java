package unnamed;

/** An image found by a search, listed by its URL. */
public class SearchResult {
    public final String url;

    public SearchResult(String url) {
        this.url = url;
    }
}
