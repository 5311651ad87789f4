/*
 * A callback that receives one value of type T through onValue.
 */
package unnamed;

public interface ValueCallback<T> {
    void onValue(T value);
}
