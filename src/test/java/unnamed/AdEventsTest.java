/*
 * Tests the ad event plumbing with listeners made as dynamic proxies that log each call into
 * heard. Dispatchers and listener sets fan events out through each listener's executor.
 * RequestResultForwarder turns request results into dispatcher calls. TimedCompletionTask
 * completes once on timeout, early completion or a config change. ResourceDestroyer wraps an
 * action, and WeakLifecycleCallbacks relays activity events while its callbacks are reachable.
 * After each test the stored settings are cleared and the scheduler is stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    /**
     * Synchronized because timeouts fire on the scheduler's thread while the test thread reads the
     * list.
     */
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * JUnit makes a new instance for each test, so each test gets its own scheduler, which reset
     * shuts down.
     */
    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @After
    public void reset() {
        SettingsProvider.getInstance().values.clear();
        scheduler.shutdownNow();
    }

    /** A listener of the given interface that records each call as "tag:method". */
    <T> T recorder(Class<T> type, String tag) {
        // Every method returns null. Calling a method with a primitive return type on the proxy
        // therefore throws a NullPointerException, so only methods that return nothing or an
        // object can be recorded.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    heard.add(tag + ":" + method.getName());
                    return null;
                }));
    }

    /** Each listener's executor marks the calls it runs. */
    Executor marking(String tag) {
        // The mark is logged before the call runs, so each call appears as "x-executor" followed
        // by "x:method".
        return command -> {
            heard.add(tag + "-executor");
            command.run();
        };
    }

    <T> Set<ListenerPair<T>> pairs(Class<T> type) {
        // Insertion order is kept, so a's listener is met before b's.
        Set<ListenerPair<T>> set = new LinkedHashSet<>();
        set.add(new ListenerPair<>(recorder(type, "a"), marking("a")));
        // An ExecutorListener goes into a set of ListenerPair, so it is a kind of ListenerPair.
        set.add(new ExecutorListener<>(recorder(type, "b"), marking("b")));
        return set;
    }

    @Test
    public void eventsFanOutToEveryListenerOnItsExecutor() {
        EventDispatcher dispatcher = new EventDispatcher(pairs(AdEventListener.class));
        dispatcher.dispatchAdOpened();
        dispatcher.dispatchAdClosed();
        dispatcher.dispatchAdLeftApplication();
        dispatcher.dispatchVideoStarted();
        dispatcher.dispatchVideoCompleted();
        dispatcher.dispatch(new ErrorInfo("no fill", 3), "tag", "source");
        // Six events, each reaching two listeners, with two entries per call, make 24.
        assertEquals(24, heard.size());
        assertEquals(Arrays.asList("a-executor", "a:onAdOpened", "b-executor", "b:onAdOpened"), heard.subList(0, 4));
        assertTrue(heard.containsAll(Arrays.asList("a:onVideoCompleted", "b:onFailure", "a:onAdLeftApplication")));

        heard.clear();
        // Runnable::run runs each call inline and logs nothing, so only the listener calls appear
        // below.
        Set<ExecutorListener<LoadListener>> loaders = Collections.singleton(
                new ExecutorListener<>(recorder(LoadListener.class, "l"), Runnable::run));
        EventListenerSet loads = new EventListenerSet(loaders);
        loads.onLoaded();
        // The error report arrives as onLoadError. The load details that follow log nothing, since
        // no call appears for them in the expected list.
        loads.dispatchEvent(new ErrorReport("timeout", 2));
        loads.onLoadDetails(new LoadDetails("ok"));
        new SimpleListenerSet(Collections.singleton(
                new ExecutorListener<>(recorder(SimpleListener.class, "s"), Runnable::run))).onEvent();
        new ContextAwareCallback(RuntimeEnvironment.getApplication()).call(recorder(ContextListener.class, "c"));
        // Only the error listener is called; the source proxy receives nothing.
        new ErrorCallbackTask(new ErrorContext(recorder(ErrorSource.class, "src"), "details"), new Exception())
                .accept(recorder(ErrorListener.class, "e"));
        // The no-op listener must log nothing.
        new NoOpListener<String>().onValue("anything");
        assertEquals(Arrays.asList("l:onLoaded", "l:onLoadError", "s:onEvent", "c:onContext", "e:onError"), heard);
    }

    @Test
    public void requestResultsReachTheDispatchersListeners() {
        List<ErrorInfo> errors = new ArrayList<>();
        AdEventListener listener = (AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> {
                    // For the failure call, args[1] and args[2] are the tag and the source. args
                    // is null for the calls that take no arguments.
                    heard.add(method.getName() + (args == null ? "" : ":" + args[1] + "," + args[2]));
                    if (args != null) errors.add((ErrorInfo) args[0]);
                    return null;
                });
        EventDispatcher dispatcher = new EventDispatcher(Collections.singleton(new ListenerPair<>(listener, Runnable::run)));
        RequestConfig config = new RequestConfig.Builder().build();
        // Tag and source are set on the built config before any forwarder is made from it.
        config.tagName = "tag";
        config.sourceName = "source";
        new RequestResultForwarder(dispatcher, config).onFailure(new FailureInfo("no fill", 3));
        // A null failure is reported as an ErrorInfo with an empty description and code 1.
        new RequestResultForwarder(dispatcher, config).onFailure(null);
        // Once a fallback is set, a failure of "no fill", 3 is reported as "fallback", 9.
        config.fallbackResult = new FailureInfo("fallback", 9);
        RequestResultForwarder withFallback = new RequestResultForwarder(dispatcher, config);
        withFallback.onFailure(new FailureInfo("no fill", 3));
        // Begin and end become onAdOpened and onAdClosed.
        withFallback.onBegin();
        withFallback.onEnd();

        assertEquals(Arrays.asList("onFailure:tag,source", "onFailure:tag,source", "onFailure:tag,source",
                "onAdOpened", "onAdClosed"), heard);
        assertEquals("no fill", errors.get(0).description);
        assertEquals(3, errors.get(0).code);
        assertEquals("", errors.get(1).description);
        assertEquals(1, errors.get(1).code);
        assertEquals("fallback", errors.get(2).description);
        assertEquals(9, errors.get(2).code);
    }

    TimedCompletionTask timed(int type, long timeout) {
        // Timeouts are scheduled on the shared scheduler, and completion runs inline on whichever
        // thread triggers it.
        return new TimedCompletionTask(() -> heard.add("completed"), new TaskConfig(type, timeout), scheduler, Runnable::run);
    }

    @Test
    public void timedCompletionCompletesOnTimeoutEarlyCompletionOrConfigChange() throws Exception {
        // With a 30 ms timeout the task completes by itself. The 300 ms sleep leaves room for a
        // slow scheduler.
        TimedCompletionTask timer = timed(2, 30);
        timer.onStart();
        Thread.sleep(300);
        assertEquals(Arrays.asList("completed"), heard);

        // A timeout of 0 completes within onStart, with no scheduling.
        timed(2, 0).onStart();
        assertEquals(2, heard.size());

        TimedCompletionTask early = timed(2, 60_000);
        early.onStart();
        // Completing early counts once and cancels the pending timeout.
        early.onComplete();
        assertEquals(3, heard.size());
        assertTrue(early.timeoutTask.isCancelled());

        TimedCompletionTask failed = timed(2, 60_000);
        failed.onStart();
        // An error before completion means the later onComplete adds nothing.
        failed.onError(new ErrorReport("x", 1));
        failed.onComplete();
        assertEquals(3, heard.size());

        // Exactly two of these three types complete on a config change, taking the count from 3 to
        // 5.
        timed(0, 0).onConfigChanged();
        timed(1, 0).onConfigChanged();
        timed(2, 0).onConfigChanged();
        assertEquals(5, heard.size());

        // With the setting off, onStart completes nothing even with a timeout of 0. reset clears
        // the setting afterwards.
        SettingsProvider.getInstance().set(AdConfigKeys.TIMED_COMPLETION_ENABLED, false);
        timed(2, 0).onStart();
        assertEquals(5, heard.size());
    }

    @Test
    public void theDestroyerDestroysEachTimeItRuns() {
        // The wrapped action runs on every call, not just the first.
        DisposeAction action = ResourceDestroyer.wrap(() -> heard.add("destroyed"));
        action.run();
        action.run();
        assertEquals(2, heard.size());
    }

    @Test
    public void lifecycleEventsAreRelayedWhileTheCallbacksLive() {
        Application application = RuntimeEnvironment.getApplication();
        Application.ActivityLifecycleCallbacks callbacks = recorder(Application.ActivityLifecycleCallbacks.class, "cb");
        WeakLifecycleCallbacks relay = new WeakLifecycleCallbacks(application, callbacks);
        application.registerActivityLifecycleCallbacks(relay);
        // A plain Activity taken through every stage has to send each event through the relay.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.saveInstanceState(new Bundle()).pause().stop().destroy();
        for (String event : new String[]{"Created", "Started", "Resumed", "SaveInstanceState", "Paused", "Stopped", "Destroyed"}) {
            assertTrue(event, heard.contains("cb:onActivity" + event));
        }

        WeakLifecycleCallbacks throwing = new WeakLifecycleCallbacks(application,
                (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (p, m, a) -> {
                            throw new IllegalStateException();
                        }));
        // The callback's exception must not escape the relay, or this line would fail the test.
        throwing.onActivityStarted(controller.get());

        // Clearing the weak reference by hand makes the next activity event find no callbacks. The
        // relay then unregisters itself and logs nothing.
        relay.callbacksRef.clear();
        int before = heard.size();
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(relay.unregistered);
        assertEquals(before, heard.size());
        // Keeps callbacks strongly reachable until this point, so the relay loses them only
        // through clear() and not through garbage collection.
        java.lang.ref.Reference.reachabilityFence(callbacks);
    }
}
