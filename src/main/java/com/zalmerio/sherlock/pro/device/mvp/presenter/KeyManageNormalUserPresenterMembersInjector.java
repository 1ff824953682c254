/*
 * Sets the error handler, application, image loader and app manager on a
 * KeyManageNormalUserPresenter after it has been built. injectMembers draws one value from each
 * stored provider and passes it to a static setter. KeyManageNormalUserPresenterFactory uses those
 * static setters directly after construction, so both paths write the same fields.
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
public final class KeyManageNormalUserPresenterMembersInjector
    implements MembersInjector<KeyManageNormalUserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Only stores the providers. Values are fetched later, once per injectMembers call.
  public KeyManageNormalUserPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<KeyManageNormalUserPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new KeyManageNormalUserPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  // The order is fixed. If a provider throws partway through, the fields after it keep their old
  // values.
  @Override
  public void injectMembers(KeyManageNormalUserPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  // Direct field assignments, so the presenter fields must be reachable from this package and must
  // not be final.
  public static void injectErrorHandler(
      KeyManageNormalUserPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyManageNormalUserPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyManageNormalUserPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppData(KeyManageNormalUserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
