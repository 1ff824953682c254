// Stand-in for MVPArms' AppModule (me.jessyan:arms, not served here): builds the app-wide Gson.
// The project only passes a GsonConfiguration lambda to the global config builder.
package com.jess.arms.di.module;

import com.jess.arms.di.module.GlobalConfigModule;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class AppModule {

    private AppModule() {
    }

    /**
     * Lets the app adjust the GsonBuilder before the shared Gson is built.
     */
    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    public static Gson provideGson(Application application, GlobalConfigModule config) {
        GsonBuilder builder = new GsonBuilder();
        if (config.provideGsonConfiguration() != null) {
            config.provideGsonConfiguration().configGson(application, builder);
        }
        return builder.create();
    }
}
