/*
 * Writes the error handler, application, image loader and app manager into a
 * KeyManageDisableUserPresenter that has already been built. injectMembers reads one value per
 * stored provider and hands it to a static setter. KeyManageDisableUserPresenterFactory calls the
 * same static setters right after construction, so both paths fill the same fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class KeyManageDisableUserPresenterMembersInjector
    implements MembersInjector<KeyManageDisableUserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Keeps the providers without resolving them. Each is read once per injectMembers call.
  public KeyManageDisableUserPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<KeyManageDisableUserPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new KeyManageDisableUserPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  // The order is fixed. If a provider throws, the remaining fields are not touched.
  @Override
  public void injectMembers(KeyManageDisableUserPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  // The setters assign presenter fields directly, so those fields must remain accessible from this
  // package and non-final.
  public static void injectErrorHandler(
      KeyManageDisableUserPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyManageDisableUserPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyManageDisableUserPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppData(KeyManageDisableUserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
