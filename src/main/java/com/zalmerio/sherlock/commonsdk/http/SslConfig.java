/*
 * Builds an X509 trust manager from a BKS key store read out of the app's assets and hands out the
 * platform's default host name verifier. The store's asset name, its password and the Context all
 * come from AppConfig. getTrustManager reads the store again on each call, so AppConfig must hold
 * all three values before it is called.
 */
package com.zalmerio.sherlock.commonsdk.http;

import android.content.Context;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings that go with SslUtils.createSocketFactory(): a trust manager over the same BKS
 * store (CERT_KEY_STORE_NAME in the assets, CERT_KEY_STORE_PASS), and the host name check.
 */
public final class SslConfig {

    private SslConfig() {
    }

    public static X509TrustManager getTrustManager() {
        Context context = (Context) AppConfig.getInstance().getValue(ConfigKey.CONTEXT);
        String storeName = (String) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_NAME);
        String storePass = (String) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_PASS);
        try (InputStream input = context.getAssets().open(storeName)) {
            KeyStore store = KeyStore.getInstance("BKS");
            store.load(input, storePass.toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            // Returns the first X509 manager the factory yields. The factory was initialised from
            // this store alone, so that manager trusts only the store's certificates.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager for " + storeName);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the key store " + storeName, e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
