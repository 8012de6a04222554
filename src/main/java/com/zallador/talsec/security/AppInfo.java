/*
 * Holds the app's identity and settings behind AppSettings: the app key, preference store, install
 * id, device fingerprint, watcher mail and session state, plus a new Cache. getInstance builds one
 * shared instance lazily from a ServiceLocator, the Talsec config and the Android Context. Every
 * getter returns a field fixed at construction, except getStorageName, which asks the preference
 * store each time.
 */
package com.zallador.talsec.security;

import android.content.Context;

import com.zallador.talsec_security.security.api.TalsecConfig;

public class AppInfo implements AppSettings {

    /**
     * Volatile so that threads reading it without the lock see the fully built object published
     * inside getInstance's synchronized block.
     */
    public static volatile AppInfo instance;
    public final String appKey;
    public final SecureStorage storage;
    public final String installId;
    public final DeviceInfo fingerprint;
    public final String watcherMail;
    public final SessionState configHolder;
    public final Cache cache;

    public AppInfo(String appKey, SecureStorage storage, String installId, DeviceInfo fingerprint, String watcherMail, SessionState config) {
        this.appKey = appKey;
        this.storage = storage;
        this.installId = installId;
        this.fingerprint = fingerprint;
        this.watcherMail = watcherMail;
        this.configHolder = config;
        // The Cache is created here rather than passed in, so each instance starts with its own
        // empty one.
        this.cache = new Cache();
    }

    @Override
    public DeviceInfo getFingerprint() {
        return fingerprint;
    }

    @Override
    public String getWatcherMail() {
        return watcherMail;
    }

    @Override
    public Cache getCache() {
        return cache;
    }

    @Override
    public String getInstallId() {
        return installId;
    }

    @Override
    public SessionState getConfig() {
        return configHolder;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getStorageName() {
        // Asks the preference store on every call instead of keeping a copy.
        return storage.getValue();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building it twice. After the first call
     * every argument is ignored, so a later call with another config or context still gets the
     * first instance.
     */
    public static AppInfo getInstance(ServiceLocator serviceLocator, TalsecConfig config, Context context, ResultHolder.ResultFactory resultFactory) {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    // The install id is generated only on this build path, so it stays the same
                    // for the rest of the process.
                    String installId = InstallIdGenerator.generate();
                    StorageHolder storageHolder = StorageHolder.StorageFactory.create(context);
                    String sign = AppSettings.getSignature(context);
                    String apkHash = AppSettings.getApkHash(context);
                    DeviceInfo fingerprint = new DeviceInfo(context.getPackageName(), resultFactory, sign, apkHash);
                    instance = new AppInfo(serviceLocator.getStorage().appKey, serviceLocator.getPreferences(), installId, fingerprint, config.getWatcherMail(), storageHolder);
                }
            }
        }
        return instance;
    }
}
