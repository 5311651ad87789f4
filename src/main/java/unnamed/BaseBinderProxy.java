package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The caller's side of a binder interface: calls go to the binder under its descriptor. */
public class BaseBinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BaseBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** A parcel for a call's arguments, starting with the interface token. */
    public Parcel obtainData() {
        // The interface token has to come before the arguments; the receiving side checks it
        // against its descriptor.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and rethrows an exception that the other side reported. */
    public void transact(int code, Parcel data) {
        // Both parcels are recycled in finally, so data must not be used again once it has been
        // passed here.
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call that waits for the reply.
            binder.transact(code, data, reply, 0);
            // An exception written into the reply by the other side is thrown here; the rest of
            // the reply is discarded.
            reply.readException();
        } catch (RemoteException e) {
            // A failed transaction, such as one to a dead binder, becomes unchecked and carries
            // the call code.
            throw new IllegalStateException("Binder call " + code + " failed", e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
