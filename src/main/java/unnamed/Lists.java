/*
 * Thin wrapper over Arrays.asList that returns a fixed-size list backed by the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class Lists {
   public static <T> List<T> asList(T[] values) {
      return Arrays.asList(values);
   }
}
