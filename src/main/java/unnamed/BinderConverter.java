package unnamed;

/** Turns a binder into the interface it stands for. */
public interface BinderConverter<I, T> {
    T convert(I binder);
}
