/*
 * Client-side binder proxy that sends adapter status strings through an IBinder to the remote
 * IAdapterInitializationCallback interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterInitializationCallbackProxy extends BaseBinderProxy implements AdapterInitCallback {
   public AdapterInitializationCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
   }

   @Override
   public final void onAdapterStatus(String status) {
      Parcel data = this.obtainData();
      data.writeString(status);
      // Transaction code 3 selects the remote method, and the status string is the only argument
      // written.
      this.transact(3, data);
   }
}
