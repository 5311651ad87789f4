/*
 * Writes its string under the key "rtb" into the Bundle it receives. Any other argument type fails
 * the cast with a ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class RtbBundleWriter implements BundleWriter {
    public final String rtbValue;

    public RtbBundleWriter(String rtbValue) {
        this.rtbValue = rtbValue;
    }

    @Override
    public final void write(Object obj) {
        ((Bundle) obj).putString("rtb", this.rtbValue);
    }
}
