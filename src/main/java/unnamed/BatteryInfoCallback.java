/*
 * Writes battery state into a Bundle under args["device"]["battery"] as is_charging and
 * battery_level. Each nested level is fetched or created through BundleUtil and put back, so
 * entries already in those bundles stay and missing levels are added.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryInfoCallback implements SignalConsumer
{
    public final boolean charging;
    public final double batteryLevel;

    public BatteryInfoCallback(double batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    @Override
    public final void accept(Object obj) {
        Bundle args = (Bundle) obj;
        Bundle bundle = BundleUtil.getOrCreateBundle(args, "device");
        args.putBundle("device", bundle);
        Bundle batteryBundle = BundleUtil.getOrCreateBundle(bundle, "battery");
        bundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", charging);
        batteryBundle.putDouble("battery_level", batteryLevel);
    }
}
