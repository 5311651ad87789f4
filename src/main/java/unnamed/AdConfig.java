package unnamed;

/** The settings of one ad. */
public class AdConfig {
}
