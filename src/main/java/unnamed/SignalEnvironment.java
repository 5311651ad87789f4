package unnamed;

/** Where signal tasks find the classes they call by name. */
public class SignalEnvironment {
    public final ClassLoader classLoader;

    public SignalEnvironment(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
