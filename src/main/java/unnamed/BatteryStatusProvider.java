/*
 * Reads the sticky battery-changed broadcast on the executor and reports the charge fraction and
 * charging state as a BatteryInfoCallback result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryStatusProvider implements SignalSource<BatteryInfoCallback> {
   public final TaskExecutor executor;
   public final Context context;

   public BatteryStatusProvider(TaskExecutor executor, Context context) {
      this.executor = executor;
      this.context = context;
   }

   @Override
   public final PendingResult<BatteryInfoCallback> produce() {
      return this.executor.submit(() -> {
         IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
         // With a null receiver, registerReceiver only returns the current sticky intent and
         // registers nothing, so there is nothing to unregister.
         Intent batteryIntent = this.context.registerReceiver(null, filter);
         // These defaults are reported when no sticky intent exists: level -1.0 and not charging.
         double chargeLevel = -1.0D;
         boolean charging = false;
         if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra("status", -1);
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            double levelValue = level;
            double scaleValue = scale;
            // Division is in double, so level 45 over scale 100 gives 0.45, and a scale of 0
            // yields infinity or NaN rather than an exception.
            chargeLevel = levelValue / scaleValue;
            // A full battery counts as charging too.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
               charging = true;
            }
         }

         return new BatteryInfoCallback(chargeLevel, charging);
      });
   }
}
