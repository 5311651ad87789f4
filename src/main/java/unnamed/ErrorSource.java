package unnamed;

/** What an error came from. */
public interface ErrorSource {
}
