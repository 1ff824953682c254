/*
 * Sets the four framework fields of an AddFingerprintPresenter that has already been built: error
 * handler, application, image loader and app manager. Each field has its own Provider.
 * injectMembers takes one value from each provider and passes it to the matching static setter.
 * The static setters can also be called directly by code that already holds the values and has no
 * injector instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddFingerprintPresenterMembersInjector implements MembersInjector<AddFingerprintPresenter> {
  /**
   * The providers themselves are stored, not their values, so every injectMembers call asks each
   * provider again. None of them is checked for null here, so a null provider only fails with a
   * NullPointerException when injection runs.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public AddFingerprintPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<AddFingerprintPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new AddFingerprintPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(AddFingerprintPresenter instance) {
    // The setters run in a fixed order. If one provider's get() throws, the fields before it keep
    // their new values and the fields after it are left untouched.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      AddFingerprintPresenter instance, RxErrorHandler rxErrorHandler) {
    // Writes the presenter's field directly, so that field must be visible from this package.
    // Passing a null instance throws a NullPointerException at this assignment.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(AddFingerprintPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      AddFingerprintPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      AddFingerprintPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
