package unnamed;

/** The basic reflection support, used when the full one isn't on the class path. */
public class ReflectionSupport {
    public ReflectedClass createClass(Class<?> klass) {
        return new ReflectedClass(klass);
    }

    /** The function's type as its class declares it, such as "unnamed.FunctionObject<java.lang.String>". */
    public String render(FunctionObject<?> function) {
        // Takes the first declared interface, so FunctionObject must be declared first; a class
        // declaring none throws ArrayIndexOutOfBoundsException.
        return function.getClass().getGenericInterfaces()[0].toString();
    }

    public MutablePropertyRef mutableProperty(MutablePropertyRef property) {
        return property;
    }
}
