/*
 * Fills in the error handler, application, image loader and app manager fields of a
 * KeyShareAccessTypeOftenPresenter after it has been constructed. Each of the four providers is
 * kept in a field. injectMembers reads every provider once and writes the result through the
 * static setter for that field. KeyShareAccessTypeOftenPresenterFactory calls the same static
 * setters right after it constructs a presenter, so both paths set the fields the same way.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeOftenPresenterMembersInjector implements MembersInjector<KeyShareAccessTypeOftenPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeOftenPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<KeyShareAccessTypeOftenPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeOftenPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeOftenPresenter instance) {
    // The order is fixed: error handler, application, image loader, app manager. If a get call
    // throws, the presenter is left with only the fields set before that call.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(KeyShareAccessTypeOftenPresenter instance,
      RxErrorHandler errorHandler) {
    // The field is assigned directly, so it must not be private on the presenter. A null value is
    // stored without any check.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyShareAccessTypeOftenPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyShareAccessTypeOftenPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyShareAccessTypeOftenPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
