package unnamed;

import android.os.Bundle;

/** Signals that don't change while the app runs: the device model and Android version. */
public final class StaticSignal implements BundleWriter<Object> {
    public final String model;
    public final int sdkVersion;

    public StaticSignal(String model, int sdkVersion) {
        this.model = model;
        this.sdkVersion = sdkVersion;
    }

    /**
     * The argument must be a Bundle. Anything else throws ClassCastException.
     */
    @Override
    public void write(Object bundle) {
        ((Bundle) bundle).putString("device_model", model);
        ((Bundle) bundle).putInt("os_sdk_version", sdkVersion);
    }
}
