package com.google.android.gms.dynamite;

import android.content.Context;
import android.os.IBinder;

/**
 * Stand-in for the module loader of an outside service that can't be had here. It loads no
 * module from elsewhere: a module is this app itself, its classes made by name and handed back
 * as binders, and its context the app's. A class that is missing, or is no binder, fails with
 * LoadingException as the real loader does.
 */
public final class DynamiteModule {
    /** Chooses which version of a module to load. */
    public interface VersionPolicy {
    }

    /** Prefers the newest module there is; here there is only the app's. */
    public static final VersionPolicy i = new VersionPolicy() {};

    public static class LoadingException extends Exception {
        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public final Context moduleContext;
    public final String moduleId;

    public DynamiteModule(Context moduleContext, String moduleId) {
        this.moduleContext = moduleContext;
        this.moduleId = moduleId;
    }

    /**
     * The policy is ignored and any id succeeds with the app's context; the real loader throws for
     * a missing module.
     */
    public static DynamiteModule load(Context context, VersionPolicy policy, String moduleId) throws LoadingException {
        if (context == null || moduleId == null) {
            throw new LoadingException("No module " + moduleId, null);
        }
        return new DynamiteModule(context.getApplicationContext(), moduleId);
    }

    public IBinder instantiate(String className) throws LoadingException {
        try {
            return (IBinder) moduleContext.getClassLoader().loadClass(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new LoadingException("Failed to instantiate module class: " + className, e);
        }
    }

    public Context getModuleContext() {
        return moduleContext;
    }
}
