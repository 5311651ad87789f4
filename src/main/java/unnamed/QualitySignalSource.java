package unnamed;

import android.os.Bundle;

/** Collects the quality signals of the ad session; each collection is a copy. */
public class QualitySignalSource {
    public final Bundle signals;

    public QualitySignalSource(Bundle signals) {
        this.signals = signals;
    }

    public Bundle getBundle() {
        // A copy, so changing the returned bundle leaves the kept signals as they are.
        return new Bundle(signals);
    }
}
