/*
 * Wraps a Java class so that two wrappers are equal exactly when they hold the same Class object.
 */
package unnamed;

/** The reflected form of a Java class. */
public final class ReflectedClass {
    public final Class<?> jClass;

    public ReflectedClass(Class<?> jClass) {
        this.jClass = jClass;
    }

    /**
     * Classes are compared by identity, so the same name loaded by two class loaders gives unequal
     * wrappers.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ReflectedClass && ((ReflectedClass) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
