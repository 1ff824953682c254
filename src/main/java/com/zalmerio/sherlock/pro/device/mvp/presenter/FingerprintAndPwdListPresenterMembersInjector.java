/*
 * Fills the four shared fields of a FingerprintAndPwdListPresenter that has already been built,
 * and leaves construction to other code. The injector keeps one provider per field. injectMembers
 * asks each provider for a value and passes it to the matching static setter, and those setters
 * can also be called on their own. Values are read from the providers on every injectMembers call,
 * not once when the injector is created.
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
public final class FingerprintAndPwdListPresenterMembersInjector
    implements MembersInjector<FingerprintAndPwdListPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Stores the providers without calling them, so nothing is resolved until injectMembers runs.
  public FingerprintAndPwdListPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  // Static entry point that does the same as the constructor and takes the providers in the same
  // order.
  public static MembersInjector<FingerprintAndPwdListPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new FingerprintAndPwdListPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  // Runs the setters in a fixed order: error handler, application, image loader, then app manager.
  // If a provider throws, the fields after it are left as they were.
  @Override
  public void injectMembers(FingerprintAndPwdListPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  // Each static setter writes straight to a presenter field, so these fields must stay visible
  // from this package and cannot be final.
  public static void injectErrorHandler(
      FingerprintAndPwdListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(FingerprintAndPwdListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(FingerprintAndPwdListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppData(FingerprintAndPwdListPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
