package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * A signal read by calling a static method named at run time. The method is looked up when the
 * task is made; a task whose class or method is missing, or whose call fails, leaves the builder
 * as fetch() last set it.
 */
public abstract class ReflectedSignalTask implements Callable<Void> {
    public final AdSignals.Builder builder;
    public final int index;
    public final int signalId;
    public Method method;

    public ReflectedSignalTask(SignalEnvironment environment, String className, String methodName,
                               AdSignals.Builder builder, int index, int signalId) {
        this.builder = builder;
        this.index = index;
        this.signalId = signalId;
        try {
            // Passing true runs the class's static initializers.
            for (Method candidate : Class.forName(className, true, environment.classLoader).getMethods()) {
                // If several public methods share the name, the last one listed wins, and
                // getMethods gives no fixed order.
                if (candidate.getName().equals(methodName)) method = candidate;
            }
        } catch (ClassNotFoundException e) {
            // method stays null when the class or the method is missing.
            method = null;
        }
    }

    public abstract void fetch() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Void call() {
        try {
            // Runtime exceptions are caught too, so call() returns normally for these failures.
            fetch();
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            // the signal keeps the value fetch() set before the failure
        }
        return null;
    }
}
