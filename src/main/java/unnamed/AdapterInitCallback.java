package unnamed;

import android.os.IInterface;

/** Told how the initialization of the mediation adapters went. */
public interface AdapterInitCallback extends IInterface {
    /**
     * As an IInterface it can pass through a binder; the status arrives as one string.
     */
    void onAdapterStatus(String status);
}
