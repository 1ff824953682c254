/*
 * Injects the error handler, application, image loader and app manager into a
 * KeyShareAccessTypeTimePresenter after it is constructed. The injector stores four providers.
 * injectMembers calls each once and passes the value to the static setter for that field.
 * KeyShareAccessTypeTimePresenterFactory calls the same static setters after building a presenter,
 * so both ways of creating one set the fields alike.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeTimePresenterMembersInjector implements MembersInjector<KeyShareAccessTypeTimePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeTimePresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<KeyShareAccessTypeTimePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeTimePresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeTimePresenter instance) {
    // Values are fetched and assigned in this order. If one provider throws, only the fields
    // before it have been written.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(KeyShareAccessTypeTimePresenter instance,
      RxErrorHandler errorHandler) {
    // A plain field assignment, so the presenter field must be visible from this package. A null
    // value is accepted and stored.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyShareAccessTypeTimePresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyShareAccessTypeTimePresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyShareAccessTypeTimePresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
