/*
 * Creates one FileStorage and one SecureStorage from a Context at construction and hands out those
 * same instances; AppInfo.getInstance reads the app key and the preference store from them.
 */
package com.zallador.talsec.security;

import android.content.Context;

public class ServiceLocator {
    public final FileStorage storage;
    public final SecureStorage preferences;

    public ServiceLocator(Context context) {
        this.storage = new FileStorage(context);
        this.preferences = new SecureStorage(context);
    }

    public SecureStorage getPreferences() {
        return preferences;
    }

    public FileStorage getStorage() {
        return storage;
    }
}
