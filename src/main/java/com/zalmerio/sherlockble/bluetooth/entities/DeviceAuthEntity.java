/*
 * Holds one device's key material as hex strings and derives the login and session keys for a
 * connection. The three-argument init first sets authKey from AuthCipher.decrypt, using a key that
 * BleScanner.deriveKey builds from the LOGIN_TIME value in AppConfig, together with the device ID.
 * It then runs the same steps as the one-argument init. The one-argument init uses whatever
 * authKey is already present, so authKey must be set, by setAuthKey or an earlier init, before
 * calling it.
 */
package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.AuthCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.BleScanner;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.RandomUtils;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

public class DeviceAuthEntity {

    /**
     * Hex text of the shared AES key; both init methods turn it back into bytes with hexToBytes to
     * key the cipher.
     */
    private String authKey;

    /**
     * Hex of the AES encryption of the session bytes followed by the transformed validate key.
     */
    private String loginKey;

    /**
     * Hex of the bytes of a 16-character random string; a fresh value replaces it on each init
     * with a non-null validatekey.
     */
    private String sessionKey;

    private String updateTime;

    public void init(String deviceID, String updateTime, byte[] validatekey){
        authKey = AuthCipher.decrypt(BleScanner.deriveKey((String) AppConfig.getInstance().getValue(ConfigKey.LOGIN_TIME)), deviceID);
        this.updateTime = updateTime;

        // With a null validatekey only authKey and updateTime change, and loginKey and sessionKey
        // keep their earlier values.
        if (validatekey!=null){
            byte[] shareKey= HexUtils.hexToBytes(authKey);
            byte[] sessionKey = RandomUtils.randomString(16).getBytes();

            AesCipher cipher = new AesCipher();
            cipher.setKey(shareKey);
            // The same cipher, keyed with the authKey bytes, is used both for this transform and
            // for the final encrypt below.
            byte[] loginKey = cipher.transform(validatekey);
            // Session bytes come first in the concatenation and the transformed key bytes follow,
            // and the whole block is encrypted before hex encoding.
            this.loginKey = HexUtils.bytesToHex(cipher.encrypt(ByteUtils.concat(sessionKey, loginKey)));
            this.sessionKey = HexUtils.bytesToHex(sessionKey);
        }
    }

    /**
     * Repeats the key derivation from the current authKey without touching authKey or updateTime,
     * for example after setAuthKey.
     */
    public void init(byte[] validatekey){
        if (validatekey!=null){
            byte[] shareKey= HexUtils.hexToBytes(authKey);
            byte[] sessionKey = RandomUtils.randomString(16).getBytes();

            AesCipher cipher = new AesCipher();
            cipher.setKey(shareKey);
            byte[] loginKey = cipher.transform(validatekey);
            this.loginKey = HexUtils.bytesToHex(cipher.encrypt(ByteUtils.concat(sessionKey, loginKey)));
            this.sessionKey = HexUtils.bytesToHex(sessionKey);
        }
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        return "DeviceAuthEntity{" +
                "authKey='" + authKey + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
