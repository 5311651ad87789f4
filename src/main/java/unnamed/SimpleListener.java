/*
 * A one-method callback; onEvent takes no arguments and returns nothing.
 */
package unnamed;

public interface SimpleListener {
    void onEvent();
}
