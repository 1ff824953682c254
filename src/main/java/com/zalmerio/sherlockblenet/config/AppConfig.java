/*
 * Holds process-wide settings in one static map keyed by ConfigKey. Chained setters fill the map,
 * markReady sets the CONFIG_READY flag, and getValue throws a RuntimeException on every read until
 * that flag is true. The flag starts false when the singleton is first created, which the first
 * getInstance call triggers. Reads return whatever was last stored, so a setter called after
 * markReady shows up on the next read.
 */
package com.zalmerio.sherlockblenet.config;

import android.content.Context;

import java.util.HashMap;

public class AppConfig {


    private static final HashMap<Object, Object> values = new HashMap<>();

    private AppConfig() {

        values.put(ConfigKey.CONFIG_READY, false);
    }

    public static AppConfig getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Returns the live map itself, so changes made through it, including to CONFIG_READY, bypass
     * the setters.
     */
    public static HashMap<Object, Object> getValues() {

        return values;
    }

    public final void markReady() {

        values.put(ConfigKey.CONFIG_READY, true);

    }

    public final AppConfig setApiProduct(String apiProduct) {

        values.put(ConfigKey.API_PRODUCT, apiProduct);
        return this;
    }

    public final AppConfig setApiDebug(String apiDebug) {

        values.put(ConfigKey.API_DEBUG, apiDebug);
        return this;
    }

    public final AppConfig setToken(String token) {

        values.put(ConfigKey.TOKEN, token);
        return this;
    }

    public final AppConfig setPlat(String plat) {

        values.put(ConfigKey.PLAT, plat);
        return this;
    }

    public final AppConfig setProjectId(String projectId) {

        values.put(ConfigKey.PROJECT_ID, projectId);
        return this;
    }

    public final AppConfig setNodeId(String nodeId) {
        values.put(ConfigKey.NODE_ID, nodeId);
        return this;
    }

    public final AppConfig setLoginTime(String loginTime) {
        values.put(ConfigKey.LOGIN_TIME, loginTime);
        return this;
    }

    public final AppConfig setCertKeyStoreName(String certKeyStoreName) {

        values.put(ConfigKey.CERT_KEY_STORE_NAME, certKeyStoreName);
        return this;
    }

    public final AppConfig setCertKeyStorePass(String certKeyStorePass) {

        values.put(ConfigKey.CERT_KEY_STORE_PASS, certKeyStorePass);
        return this;
    }

    public final AppConfig setContext(Context context) {

        values.put(ConfigKey.CONTEXT, context);
        return this;
    }

    private void checkReady() {

        if (!(boolean) values.get(ConfigKey.CONFIG_READY)) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    /**
     * The cast is unchecked, so a wrong type fails only as a ClassCastException where the caller
     * assigns the result; a missing key returns null.
     */
    public final <T> T getValue(Object key) {

        checkReady();
        if (values.get(key) == null) return null; else return (T) values.get(key);
    }

    /**
     * The holder class loads on the first getInstance call, which builds the instance once under
     * the JVM's class-initialization locking.
     */
    private static class SingletonHolder {

        private static final AppConfig instance = new AppConfig();
    }
}
