/*
 * Binder-capable interface with one call that hands a ParcelFileDescriptor to the implementation.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface ParcelFileCallback extends IInterface {

    void writeToFile(ParcelFileDescriptor descriptor);
}
