package unnamed;

/**
 * A value of the screen's state, kept under the id of the field it binds to.
 */
public class ObservableValue<T> {
    public final int fieldId;
    /**
     * Null until set is first called.
     */
    public T value;

    public ObservableValue(int fieldId) {
        this.fieldId = fieldId;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
