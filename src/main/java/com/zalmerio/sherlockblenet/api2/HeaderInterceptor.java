/*
 * Stamps every outgoing request with a fixed API version, the platform string from AppConfig and a
 * language tag taken from the device locale.
 */
package com.zalmerio.sherlockblenet.api2;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private static final String API_VERSION = "1.0";
    private static final String API_VER_HEADER = "APIVER";

    private static final String PLAT_HEADER = "PLAT";

    private static final String LANGUAGE_HEADER = "LANGUAGE";

    private static final String LANG_CN = "CN";
    private static final String LANG_EN = "EN";


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();

        // header() replaces any earlier value with the same name. PLAT is read on each request, so
        // later setPlat calls take effect. Any zh locale, such as zh_TW, gives CN; all other
        // locales give EN.
        Request newRequest = oldRequest.newBuilder()
                .header(API_VER_HEADER, API_VERSION)
                .header(PLAT_HEADER, (String) AppConfig.getInstance().getValue(ConfigKey.PLAT))
                .header(LANGUAGE_HEADER, Locale.getDefault().getLanguage().equalsIgnoreCase("zh") ? LANG_CN : LANG_EN)
                .build();
        return chain.proceed(newRequest);
    }
}
