/*
 * Picks one ReflectionSupport when the class loads: an instance of
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl if that class is present and castable,
 * otherwise a plain ReflectionSupport. The static methods delegate to it.
 */
package unnamed;

public class ReflectionFactoryHolder {
    public static final ReflectionSupport factory;

    static {
        ReflectionSupport created = null;
        try {
            // newInstance needs an accessible no-argument constructor; exceptions other than the
            // four caught here propagate from the static initializer.
            created = (ReflectionSupport) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException
                | ClassNotFoundException
                | InstantiationException
                | IllegalAccessException e) {}

        // fall back to the basic implementation when the full one is missing
        factory = created == null ? new ReflectionSupport() : created;
    }

    public static ReflectedClass reflect(Class klass) {
        return factory.createClass(klass);
    }

    public static String renderType(FunctionObject function) {
        return factory.render(function);
    }

    /**
     * Returns its argument unchanged after passing it to mutableProperty.
     */
    public static PropertyRef ensureMutable(MutablePropertyRef property) {
        factory.mutableProperty(property);
        return property;
    }
}
