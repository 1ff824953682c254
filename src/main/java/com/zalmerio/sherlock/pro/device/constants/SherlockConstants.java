/*
 * Shared constants for the device module. They cover buffer sizes and retry counts, log message
 * strings, argument key names, numeric type codes, account values, time spans, connection timeouts
 * and a fixed list of phone numbers.
 */
package com.zalmerio.sherlock.pro.device.constants;

import java.util.Arrays;
import java.util.List;

public interface SherlockConstants {
        /**
         * Both buffer sizes are 256 and both retry counts are 20.
         */
        int scanBufferSize = 256;
        int commandBufferSize = 256;
        int scanRetryCount = 20;
        int connectRetryCount = 20;

        /******************** 业务日志码 ********************/
        String logSetupSearchTimeout = "Setup onSearchTimeout";
        String logSetupConnectFailed = "Setup onConnectFailed";
        String logSetupConnectDecodeError = "Setup connect onDecodeError";
        String logSetupCommandTimeout = "Setup onCommandTimeout";
        String logSetupDecodeError = "Setup onDecodeError";
        String logConnectConnectFailed = "Connect onConnectFailed";
        String logConnectDecodeError = "Connect onDecodeError";
        String logConnectAuthenticateTimeout = "Connect onAuthenticateTimeout";
        String logCommandDeviceKeysNull = "Command device_keys null";
        String logCommandSearchTimeout = "Command onSearchTimeout";
        String logCommandBatteryLowest = "Command battery lowest";
        String logCommandCommandTimeout = "Command onCommandTimeout";
        String logCommandDecodeError = "Command onDecodeError";
        String logCommandFailed = "Command onFailed";
        String logAccessoriesCommandFailed = "ACCESSORIES Command onFailed";

        String argScannedDevice = "arg_scanned_device";
        String argDeviceBonded = "arg_device_bonded";
        String argLockId = "arg_lock_id";
        String argDeviceInfo = "arg_device_info";
        String argFingerprintInfo = "arg_fingerprint_info";
        String argFingerprintCount = "arg_fingerprint_count";
        String argCryptogramInfo = "arg_cryptogram_info";
        String argCryptogramPwd = "arg_cryptogram_pwd";
        String argFirmVersion = "arg_firm_version";
        String argPwdInfo = "arg_pwd_info";

        int typeOne = 1;
        int typeTwo = 2;
        int typeSeventeen = 17;
        int typeEighteen = 18;

        /*****************Account***************/
        String accountPackage = "com.zalmerio.sherlock.account";
        String passwordKey = "password";
        /**
         * 24*60*60*1000 is 86,400,000 ms; the product is computed in int, well within range, and
         * then widened to long.
         */
        long oneDayMillis = 24 * 60 * 60 * 1000;
        /**
         * 3*24*60*60*1000 is 259,200,000 ms, still within int range before widening.
         */
        long threeDaysMillis = 3 * 24 * 60 * 60 * 1000;

        boolean enableAutoConnect = true;
        boolean enableAutoRetry = true;
        /**
         * Timeouts are in seconds: connect 20, auth 10, search 5, command 10, and 5 between
         * retries.
         */
        int connectTimeoutSeconds = 20;
        int authTimeoutSeconds = 10;
        int searchTimeoutSeconds = 5;
        int commandTimeoutSeconds = 10;
        int retryIntervalSeconds = 5;
        String logTagPrefix = "SherLock_";

        /**
         * Arrays.asList returns a fixed-size list: set works, but add or remove throws
         * UnsupportedOperationException.
         */
        List<String> adminPhoneNumbers = Arrays.asList("13000000001", "13000000002","13000000003", "13000000004", "13000000005", "13000000006");
}
