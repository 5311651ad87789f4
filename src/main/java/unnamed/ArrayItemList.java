/*
 * An ArrayList that also serves as an ItemList and adds no behavior of its own.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayItemList<T> extends ArrayList<T> implements ItemList<T> {
}
