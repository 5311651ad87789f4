/*
 * A one-method callback; onShutdown takes no arguments and returns nothing.
 */
package unnamed;

public interface ShutdownListener {
    void onShutdown();
}
