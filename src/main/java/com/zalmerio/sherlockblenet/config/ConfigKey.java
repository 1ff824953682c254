/*
 * Keys into AppConfig's map; CONFIG_READY holds the readiness flag and the others hold settings.
 */
package com.zalmerio.sherlockblenet.config;

public enum ConfigKey {

    API_PRODUCT, API_DEBUG, CERT_KEY_STORE_NAME, CERT_KEY_STORE_PASS, CONTEXT, PLAT, TOKEN, PROJECT_ID, NODE_ID, LOGIN_TIME, CONFIG_READY
}
