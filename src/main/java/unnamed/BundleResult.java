package unnamed;

import android.os.Bundle;

/** The adapters' versions, a bundle per adapter name, written under "adapter_versions". */
public final class BundleResult implements BundleWriter<Object> {
    public final Bundle versions;
    public final Throwable error;

    public BundleResult(Bundle versions, Throwable error) {
        this.versions = versions;
        this.error = error;
    }

    /**
     * The argument must be a Bundle or the cast throws. The error field is not written, and a null
     * versions puts null under the key.
     */
    @Override
    public void write(Object bundle) {
        ((Bundle) bundle).putBundle("adapter_versions", versions);
    }
}
