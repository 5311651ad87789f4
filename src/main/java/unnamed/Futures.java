package unnamed;

/** FutureUtils under the name the signal loaders use. */
public class Futures extends FutureUtils {
}
