/*
 * Builds a TLS socket factory that trusts only the certificates in a BKS key store from the app's
 * assets, with the store's name and password taken from config values. ApiClient installs this
 * factory when a key store name is configured. No key managers are given, so no client certificate
 * is presented.
 */
package com.zalmerio.sherlockblenet.api2;

import android.content.Context;
import android.util.Log;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public abstract class SslUtils {

    private static final String TAG = "Ssl";

    public static SSLSocketFactory createSocketFactory() {
        Context context = (Context) AppConfig.getInstance().getValue(ConfigKey.CONTEXT);
        String mCertKeyStorePass = (String) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_PASS);
        String mCertKeyStoreName = (String) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_NAME);

        Log.d(TAG, "getSSLCertification: " + mCertKeyStoreName);
        // Checked failures below print their stack trace and end in return null. Unchecked ones
        // leave the method, such as a NullPointerException from a missing password or context.
        try {
            // The stream is closed in finally, even when load fails because of a wrong password or
            // a damaged file.
            InputStream bksInput = context.getAssets().open(mCertKeyStoreName);
            KeyStore bksTrustStore;
            try {
                bksTrustStore = KeyStore.getInstance("BKS");
                bksTrustStore.load(bksInput, mCertKeyStorePass.toCharArray());
            } finally {
                bksInput.close();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Trust managers built from this store alone replace the system CA set for this
            // context.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(bksTrustStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }
}
