package unnamed;

/** FutureUtils under the name the error recovery uses. */
public class FutureResults extends FutureUtils {
}
