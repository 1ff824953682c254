/*
 * Sets the error handler, application, image loader and app manager fields on a
 * KeyShareAccessTypeTempPresenter that already exists. The injector keeps one provider per field.
 * injectMembers pulls a value from each provider and hands it to the matching static setter.
 * KeyShareAccessTypeTempPresenterFactory reuses those static setters after construction, so the
 * fields end up set the same way whichever path is taken.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeTempPresenterMembersInjector implements MembersInjector<KeyShareAccessTypeTempPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeTempPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<KeyShareAccessTypeTempPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeTempPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeTempPresenter instance) {
    // One get call per provider, in this order. An exception from a later provider leaves the
    // earlier fields already assigned.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(KeyShareAccessTypeTempPresenter instance,
      RxErrorHandler errorHandler) {
    // This assigns the field itself with no null check. The presenter's field therefore has to be
    // reachable from this package, not private.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeyShareAccessTypeTempPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyShareAccessTypeTempPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyShareAccessTypeTempPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
