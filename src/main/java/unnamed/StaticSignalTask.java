/*
 * Each call reads Build.MODEL and the SDK level into a new StaticSignal; the shared instance holds
 * no state.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.Callable;

/** Reads the static signals of this device. */
public final class StaticSignalTask implements Callable<StaticSignal> {
    public static final StaticSignalTask INSTANCE = new StaticSignalTask();

    @Override
    public StaticSignal call() {
        return new StaticSignal(Build.MODEL, Build.VERSION.SDK_INT);
    }
}
