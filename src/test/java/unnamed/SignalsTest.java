/*
 * Robolectric tests for the ad-signal providers: each test builds a provider, task or factory,
 * waits on its result, writes that result into a fresh Bundle through the written helper and
 * checks the keys it set. Tasks run on one single-thread background executor wrapped in a
 * TaskExecutor. After each test, reset clears the SettingsProvider singleton's values and shuts
 * that executor down, so flags and threads don't carry into the next test. The static adId and
 * failingAdId methods and the Adapter class are reached by name by the code under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ExecutorService background = Executors.newSingleThreadExecutor();
    final TaskExecutor executor = new TaskExecutor(background);
    /**
     * Counts calls to adId. It is static because the code under test calls adId by class and
     * method name, with no instance, and the test that reads it sets it to zero first.
     */
    static int idCalls;

    public static String adId(Context context) {
        idCalls++;
        return "id-of-" + context.getPackageName();
    }

    public static String failingAdId(Context context) {
        throw new IllegalStateException("no id");
    }

    /**
     * Listed by name in ADAPTER_NAMES so the loader finds it. Its adapter version throws, and the
     * test expects that to leave adapter_version unset while sdk_version is still written.
     */
    public static class Adapter implements AdapterResponse {
        public Object getSdkVersion() { return "20.1"; }
        public Object getAdapterVersion() throws AdapterException { throw new AdapterException("unknown", null); }
    }

    @After
    public void reset() {
        // Settings live in a process-wide singleton, so flags set in one test would otherwise
        // still be set in the next.
        SettingsProvider.getInstance().values.clear();
        background.shutdownNow();
    }

    /**
     * Every result under test is a BundleWriter, and writing it into an empty Bundle shows exactly
     * the keys it sets. The cast is unchecked, so a result of another type fails here with
     * ClassCastException.
     */
    static Bundle written(Object writer) {
        Bundle bundle = new Bundle();
        ((BundleWriter<Object>) writer).write(bundle);
        return bundle;
    }

    Bundle battery() throws Exception {
        // Waits on the provider's future, then reads the nested device bundle and the battery
        // bundle inside it.
        return written(new BatteryStatusProvider(executor, context).produce().get()).getBundle("device").getBundle("battery");
    }

    @Test
    public void batteryLevelAndChargingComeFromTheStickyIntent() throws Exception {
        // Before any sticky ACTION_BATTERY_CHANGED has been sent, the level falls back to -1 and
        // charging to false.
        Bundle none = battery();
        assertEquals(-1.0, none.getDouble("battery_level"), 0);
        assertFalse(none.getBoolean("is_charging"));

        // Status 5 is BatteryManager's BATTERY_STATUS_FULL and counts as charging. Level 50 over
        // scale 200 gives 50 / 200 = 0.25.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 5).putExtra("level", 50).putExtra("scale", 200));
        Bundle full = battery();
        assertEquals(0.25, full.getDouble("battery_level"), 0);
        assertTrue(full.getBoolean("is_charging"));

        // Status 3 is BATTERY_STATUS_DISCHARGING, so charging reads false; the new sticky intent
        // replaces the earlier one.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 3).putExtra("level", 50).putExtra("scale", 100));
        assertFalse(battery().getBoolean("is_charging"));
    }

    @Test
    public void staticSignalsComeFromTheirTask() throws Exception {
        Bundle bundle = written(new SimpleProvider(executor).produce().get());
        assertEquals(Build.MODEL, bundle.getString("device_model"));
    }

    @Test
    public void theAdIdIsFetchedOncePerPackageAndEncoded() {
        // The fetch cache is static, so replacing it keeps calls from earlier tests out of this
        // one.
        AdIdFetchTask.cache = new PerKeyCache<>();
        idCalls = 0;
        SignalEnvironment environment = new SignalEnvironment(getClass().getClassLoader());
        AdSignals.Builder first = new AdSignals.Builder();
        new AdIdFetchTask(environment, getClass().getName(), "adId", first, 0, 7, context).call();
        AdSignals.Builder second = new AdSignals.Builder();
        // The second task uses the same context and is served from the cache: idCalls stays at 1,
        // and second.id is set directly without calling build.
        new AdIdFetchTask(environment, getClass().getName(), "adId", second, 0, 7, context).call();
        // The expected id is the raw string's bytes passed through Encoding.encode with its flag
        // set to true.
        String expected = Encoding.encode(("id-of-" + context.getPackageName()).getBytes(), true);
        assertEquals(expected, first.build().id);
        assertEquals(expected, second.id);
        assertEquals(1, idCalls);

        // A fresh cache forces failingAdId to be called. Its exception is turned into the id "E"
        // rather than thrown out of call.
        AdIdFetchTask.cache = new PerKeyCache<>();
        AdSignals.Builder failing = new AdSignals.Builder();
        new AdIdFetchTask(environment, getClass().getName(), "failingAdId", failing, 0, 7, context).call();
        assertEquals("E", failing.id);
    }

    @Test
    public void qualitySignalsFollowTheirModeFlags() throws Exception {
        Bundle signals = new Bundle();
        signals.putInt("taps", 3);
        SignalsLogger logger = new SignalsLogger();
        QualitySignalsBundle loader = new QualitySignalsBundle("12", "s-1", logger,
                new QualitySignalSource(signals), new RequestSignals("request-1"));

        // Eager mode reads the signals and logs the request id at load time, so changing taps to 4
        // afterwards doesn't reach the written bundle.
        SettingsProvider.getInstance().set(AdConfigKeys.QUALITY_SIGNALS_EAGER, true);
        Object eager = loader.load().get();
        assertEquals(Arrays.asList("request-1"), logger.recorded);
        signals.putInt("taps", 4);
        Bundle bundle = written(eager);
        assertEquals(3, bundle.getBundle("quality_signals").getInt("taps"));
        assertEquals("12", bundle.getString("seq_num"));
        assertEquals("s-1", bundle.getString("session_id"));

        SettingsProvider.getInstance().set(AdConfigKeys.QUALITY_SIGNALS_EAGER, false);
        // Synchronized mode defers the work: nothing is logged at load, and writing reads the
        // current taps (4) and logs then.
        SettingsProvider.getInstance().set(AdConfigKeys.QUALITY_SIGNALS_SYNCHRONIZED, true);
        Object synchronizedWriter = loader.load().get();
        assertEquals(1, logger.recorded.size());
        assertEquals(4, written(synchronizedWriter).getBundle("quality_signals").getInt("taps"));
        assertEquals(2, logger.recorded.size());

        // With both flags off, loading and writing still produce the session id and add a third
        // logged request.
        SettingsProvider.getInstance().set(AdConfigKeys.QUALITY_SIGNALS_SYNCHRONIZED, false);
        assertEquals("s-1", written(loader.load().get()).getString("session_id"));
        assertEquals(3, logger.recorded.size());
    }

    @Test
    public void theRtbStringIsWrittenUnderRtbOnTheExecutor() throws Exception {
        List<Runnable> ran = new ArrayList<>();
        // Records each command before running it inline, so the count proves the writer was built
        // through the given executor exactly once.
        Executor recording = command -> { ran.add(command); command.run(); };
        Object writer = new ExecutorFutureSupplier(FutureUtils.immediateFuture("rtb-1"), recording).load().get();
        assertEquals(1, ran.size());
        assertEquals("rtb-1", written(writer).getString("rtb"));
    }

    @Test
    public void adapterVersionsAreReadForEachNamedAdapter() throws Exception {
        // The factory is given "1", while the loader built below with "0" shows the disabled case,
        // which returns no versions.
        ProviderFactory factory = ProviderFactory.create(() -> "1", () -> executor, ResponseFetcher::new);
        // Names are split on ';'. The unknown class is dropped, so only Adapter's name remains as
        // a key.
        SettingsProvider.getInstance().set(AdConfigKeys.ADAPTER_NAMES, Adapter.class.getName() + ";no.such.Adapter");
        Bundle versions = written(((AdapterBundleLoader) factory.get()).load().get()).getBundle("adapter_versions");
        assertEquals(Collections.singleton(Adapter.class.getName()), versions.keySet());
        assertEquals("20.1", versions.getBundle(Adapter.class.getName()).getString("sdk_version"));
        assertNull(versions.getBundle(Adapter.class.getName()).getString("adapter_version"));

        // With "0", load returns a task that is already done and holds an empty version map.
        BundleTask<BundleResult> disabled = new AdapterBundleLoader("0", executor, new ResponseFetcher()).load();
        assertTrue(disabled.isDone());
        assertTrue(disabled.get().versions.isEmpty());
        // An empty name list also yields no versions.
        SettingsProvider.getInstance().set(AdConfigKeys.ADAPTER_NAMES, "");
        assertTrue(((AdapterBundleLoader) factory.get()).load().get().versions.isEmpty());
    }

    @Test
    public void factoriesBuildFromFreshProviderValues() {
        int[] asked = {0};
        RequestConfig config = new RequestConfig.Builder().setContext(context).build();
        // The context supplier counts its calls. Each get builds a new source and asks for the
        // context again, so two gets give a count of two.
        ServiceFactory service = ServiceFactory.create(() -> executor, () -> { asked[0]++; return context; }, () -> config);
        ContextSignalSource source = (ContextSignalSource) service.get();
        assertNotSame(source, service.get());
        assertEquals(2, asked[0]);
        assertSame(config, source.config);

        DataSource data = new DataSource() {};
        // The factory passes each supplier's value straight through to the provider it builds.
        DependencyProvider dependency = (DependencyProvider) DependencyProviderFactory.create(
                () -> "faces", () -> data, SettingsProvider::getInstance).get();
        assertSame(data, dependency.data);
        assertEquals("faces", dependency.name);

        Set<String> names = Collections.singleton("a");
        assertSame(names, ((StringSetHolder) StringSetProvider.create(() -> names).get()).elements);
        EventTarget target = new EventTarget() {};
        Set<ListenerPair<EventTarget>> targets = Collections.singleton(new ListenerPair<>(target, Runnable::run));
        assertEquals(1, ((EventTargetListeners) SetProviderFactory.create(() -> targets).get()).listeners.size());
        DispatchListener listener = new DispatchListener() {};
        ExecutorBoundProvider bound = ExecutorBoundProvider.create(() -> listener, () -> Runnable::run);
        assertSame(listener, ((ExecutorListener<?>) bound.get()).listener);
        // Each get of the bound provider builds a new ExecutorListener.
        assertNotSame(bound.get(), bound.get());

        MapProviderBuilder<String, String, Object> map = new MapProviderBuilder<>(2);
        // Putting "b" a second time replaces its provider but keeps its first position, so the key
        // order stays b, a.
        map.put("b", () -> "2").put("a", () -> "1").put("b", () -> "3");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(map.providerMap.keySet()));
        assertEquals("3", map.providerMap.get("b").get());
        // Null keys and null providers are both rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> map.put(null, () -> "x"));
        assertThrows(NullPointerException.class, () -> map.put("c", null));
    }

    @Test
    public void failuresRecoverToNullAndMappersMapTheirInput() throws Exception {
        // Any failure recovers to a result that is already done and holds null.
        PendingResult<?> recovered = ErrorRecovery.INSTANCE.recover(new IllegalStateException());
        assertTrue(recovered.isDone());
        assertNull(recovered.get());
        // StringResultMapper wraps its input in a writer that puts it under rtb.
        assertEquals("x", written(StringResultMapper.INSTANCE.transform("x").get()).getString("rtb"));
    }
}
