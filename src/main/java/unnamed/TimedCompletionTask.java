/*
 * Turns a task's lifecycle events into a single Boolean outcome in pendingResult, and at start
 * either completes the callback at once or arms a timer. When TIMED_COMPLETION_ENABLED is on and
 * completionType is 2, onStart completes the callback immediately for a zero timeout. Otherwise it
 * attaches a CompletionListener on the executor and schedules the promise to become TRUE after
 * timeoutMillis. onComplete and onError settle it early and cancel the timer. All three settlers
 * lock the instance and check isDone, so only the first one takes effect.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimedCompletionTask
        implements TaskCallback, ShutdownListener, ConfigChangeListener, ClosableResource {

    public final CallbackTarget callback;
    public final TaskConfig config;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture<?> timeoutTask;
    /**
     * Settled at most once: with TRUE by the timer or onComplete, or with an exception by onError.
     */
    public CompletionPromise<Boolean> pendingResult = CompletionPromise.create();
    public final Executor executor;

    public TimedCompletionTask(
            CallbackTarget callback,
            TaskConfig config,
            ScheduledExecutorService scheduler,
            Executor executor
    ) {
        this.callback = callback;
        this.config = config;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final void onResume() {}

    @Override
    public final void onStart() {
        // When the setting is off or the type is not 2, no listener or timer is created, but
        // onComplete and onError can still settle the promise.
        if (SettingsProvider.getInstance().get(AdConfigKeys.TIMED_COMPLETION_ENABLED)) {
            if (this.config.completionType != 2) {
                return;
            }
            // A zero timeout bypasses the promise and completes the callback on the calling
            // thread.
            if (this.config.timeoutMillis == 0) {
                this.callback.complete();
                return;
            }
            FutureUtils.addCallback(this.pendingResult, new CompletionListener(this),
                    this.executor
            );
            // completes successfully once the configured delay has passed
            this.timeoutTask = this.scheduler.schedule(() -> {
                // Uses the same monitor as onComplete and onError, so a late timer cannot replace
                // an earlier result.
                synchronized (this) {
                    if (this.pendingResult.isDone()) {
                        return;
                    }
                    this.pendingResult.set(Boolean.TRUE);
                }
            }, this.config.timeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onPause() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onReset() {}

    @Override
    public final void onComplete() {
        synchronized (this) {
            if (this.pendingResult.isDone()) {
                return;
            }
            if (this.timeoutTask != null) {
                // Cancelling stops a timer that has not fired yet. A timer that already fired has
                // settled the promise, so the isDone check returns first.
                this.timeoutTask.cancel(true);
            }
            this.pendingResult.set(Boolean.TRUE);
        }
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo, String tagName, String sourceName) {

    }

    @Override
    public final void onError(ErrorReport errorReport) {
        synchronized (this) {
            if (this.pendingResult.isDone()) {
                return;
            }
            if (this.timeoutTask != null) {
                this.timeoutTask.cancel(true);
            }
            // A bare Exception is used, so none of the errorReport details reach the listener.
            this.pendingResult.setException(new Exception());
        }
    }

    @Override
    public final void onConfigChanged() {
        // Types 0 and 1 complete the callback on a config change, whatever the setting or timer
        // state; any other type does nothing here.
        switch (this.config.completionType) {
            case 0:
            case 1: {
                this.callback.complete();
            }
        }
    }

    @Override
    public final void onShutdown() {

    }

    @Override
    public final void close() {

    }

    public static CallbackTarget callbackOf(TimedCompletionTask instance) {
        return instance.callback;
    }
}
