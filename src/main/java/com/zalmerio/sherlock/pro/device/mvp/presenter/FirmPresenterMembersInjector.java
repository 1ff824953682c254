/*
 * Sets the error handler, application, image loader and app manager on a FirmPresenter that has
 * already been constructed. injectMembers reads one value from each of four providers and hands it
 * to a static setter. FirmPresenterFactory calls those same static setters right after
 * constructing a presenter, so both paths assign the same fields.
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
public final class FirmPresenterMembersInjector implements MembersInjector<FirmPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Only stores the providers. Each one is asked for a value later, once per injectMembers call.
  public FirmPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<FirmPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new FirmPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  // The order is fixed. If a provider throws partway through, the fields after it keep whatever
  // they held before.
  @Override
  public void injectMembers(FirmPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  // Plain field writes, so the presenter fields must stay reachable from this package and cannot
  // be final. A null argument is stored as is.
  public static void injectErrorHandler(FirmPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(FirmPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(FirmPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppData(FirmPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
