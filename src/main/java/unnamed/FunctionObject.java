package unnamed;

/** A function value; R is what it returns. */
public interface FunctionObject<R> {
}
