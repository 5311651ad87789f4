/*
 * Loads one named Dynamite module and exposes either its module context or a typed interface
 * converted from an IBinder it instantiates. Every entry point goes through loadDynamiteModule,
 * and exceptions are rethrown as DynamiteLoadException.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Loads the ads Dynamite module through Dynamite.
 */
public final class DynamiteLoader {
    public static <T> T getRemoteInterface(Context context, String dynamiteModule, BinderConverter<IBinder, T> interfaceExtractor) throws DynamiteLoadException {
        try {
            // Load, instantiate and convert run inside one try, so a failure in any of them, the
            // converter included, surfaces as DynamiteLoadException.
            return interfaceExtractor.convert(loadDynamiteModule(context).instantiate(dynamiteModule));
        } catch (Exception e) {
            throw new DynamiteLoadException(e);
        }
    }

    public static DynamiteModule loadDynamiteModule(Context context) throws DynamiteLoadException {
        try {
            return DynamiteModule.load(context, DynamiteModule.i, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new DynamiteLoadException(e);
        }
    }

    public static Context getRemoteContext(Context context) throws DynamiteLoadException {
        return loadDynamiteModule(context).getModuleContext();
    }
}
