package unnamed;

import java.util.List;

/** The face list's items. */
public interface ItemList<T> extends List<T> {
}
