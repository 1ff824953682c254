/*
 * Sets the four framework fields of a KeyManagePresenter that already exists: the error handler,
 * the application, the image loader and the app manager. An instance holds one Provider per field.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes that field on the presenter directly. The static setters need no injector object, so
 * other code can call them to set a single field.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyManagePresenterMembersInjector implements MembersInjector<KeyManagePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyManagePresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<KeyManagePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyManagePresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(KeyManagePresenter instance) {
    // Values are fetched and written one at a time in this order. If a provider's get throws, the
    // fields already written stay set and the later ones are left untouched.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(KeyManagePresenter instance,
      RxErrorHandler errorHandler) {
    // The setter writes the field directly, so that field on the presenter cannot be private and
    // must be visible to this package. There is no null check, so a null handler is stored as
    // given.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyManagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyManagePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyManagePresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
