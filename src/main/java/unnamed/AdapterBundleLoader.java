/*
 * Builds a Bundle of SDK and adapter versions keyed by adapter name, but only when the enabled
 * flag parses to exactly 1 and the ADAPTER_NAMES setting is non-empty; in every other case it
 * returns an already-completed result holding an empty Bundle. The work runs as a task on the
 * injected executor. It splits the semicolon-separated names, fetches each one through the
 * ResponseFetcher with an empty JSON object, and lets buildVersionBundle turn each response into a
 * nested Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class AdapterBundleLoader implements BundleLoader<BundleResult> {

    public final String enabledFlag;
    public final TaskExecutor taskExecutor;
    public final ResponseFetcher responseFetcher;

    public AdapterBundleLoader(String enabledFlag, TaskExecutor taskExecutor, ResponseFetcher fetcher) {
        this.enabledFlag = enabledFlag;
        this.taskExecutor = taskExecutor;
        this.responseFetcher = fetcher;
    }

    @Override
    public final BundleTask<BundleResult> load() {
        // new BigInteger throws NumberFormatException when the flag is not a decimal integer. A
        // flag such as "01" still equals ONE.
        if (new BigInteger(this.enabledFlag).equals(BigInteger.ONE) && !StringChecks.isNullOrEmpty(
                SettingsProvider.getInstance().get(AdConfigKeys.ADAPTER_NAMES))) {
            return this.taskExecutor.submit(() -> {
                // The setting is read again inside the task, so the split uses the value current
                // at run time. For "a;;b" the names are "a", "" and "b", and the empty name is
                // fetched like any other.
                List<String> adapterNames = Arrays.asList(SettingsProvider
                        .getInstance().get(AdConfigKeys.ADAPTER_NAMES).split(";")
                );
                Bundle versionBundle = new Bundle();
                for (String name : adapterNames) {
                    try {
                        AdapterResponse response = this.responseFetcher
                                .fetch(name, new JSONObject());
                        // A name listed twice overwrites the earlier entry, so the last fetch
                        // wins.
                        versionBundle.putBundle(name, buildVersionBundle(response));
                    } catch (AdapterException adapterException) {
                        // adapters that fail are skipped
                    }
                }
                return new BundleResult(versionBundle, null);
            });
        }
        return FutureUtils.immediateFuture(new BundleResult(new Bundle(), null));
    }

    /**
     * Each getter has its own try block, so an exception from one version still leaves the other
     * in the bundle. A null version leaves its key absent, and the method may return an empty
     * Bundle.
     */
    public static Bundle buildVersionBundle(AdapterResponse response) {
        Bundle bundle = new Bundle();
        try {
            if (response.getSdkVersion() != null) {
                bundle.putString("sdk_version", response.getSdkVersion().toString());
            }
        } catch (AdapterException e) {
            // noop
        }
        try {
            if (response.getAdapterVersion() != null) {
                bundle.putString("adapter_version", response.getAdapterVersion().toString());
            }
        } catch (AdapterException e) {
            // noop
        }
        return bundle;
    }
}
