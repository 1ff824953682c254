/*
 * Assigns the error handler, application, image loader and app manager fields of a
 * KeySharePermissionPresenter that has already been constructed. The injector holds a provider for
 * each field. injectMembers asks every provider once and forwards the value to the matching static
 * setter. KeySharePermissionPresenterFactory calls those same setters after construction, so both
 * paths fill the fields identically.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeySharePermissionPresenterMembersInjector implements MembersInjector<KeySharePermissionPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeySharePermissionPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<KeySharePermissionPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeySharePermissionPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(KeySharePermissionPresenter instance) {
    // Fetch and assignment happen field by field in this order. An exception part way through
    // leaves the earlier fields set and the later ones untouched.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(KeySharePermissionPresenter instance,
      RxErrorHandler errorHandler) {
    // Writes the field directly with no null check. That requires the presenter's field to be
    // non-private and reachable from this package.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(KeySharePermissionPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeySharePermissionPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeySharePermissionPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
