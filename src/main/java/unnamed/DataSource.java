package unnamed;

/** Where a dependency's data comes from. */
public interface DataSource {
}
