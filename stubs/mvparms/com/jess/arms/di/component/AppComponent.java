// Stand-in for MVPArms' AppComponent (me.jessyan:arms, not served here): the app-wide objects that
// every screen's Dagger component depends on (@Component(dependencies = AppComponent.class)). The
// framework's instance is AppComponentImpl, written by hand (no Dagger processor runs here).
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * AppComponent.
 */
public interface AppComponent {

    Application application();

    com.jess.arms.integration.AppManager appManager();

    com.jess.arms.integration.IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    com.jess.arms.http.imageloader.ImageLoader imageLoader();

    Gson gson();

    /**
     * Builds the caches of activities and fragments.
     */
    com.jess.arms.integration.cache.Cache.Factory cacheFactory();
}
