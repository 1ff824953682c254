/*
 * Assigns four framework fields on an existing CaptchaPresenter through Dagger's MembersInjector
 * contract. The instance form stores providers and calls each one once per injectMembers call. The
 * four static setters are shared with CaptchaPresenterFactory.createAndInject, which builds the
 * presenter itself and then calls them directly with values it has already fetched.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CaptchaPresenterMembersInjector implements MembersInjector<CaptchaPresenter> {
  /**
   * These providers are queried again on every injectMembers call. Injecting the same presenter
   * twice overwrites its fields with whatever the providers return the second time.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CaptchaPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<CaptchaPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CaptchaPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Provider calls and field writes alternate in the order error handler, application, image
   * loader, app manager. A failure partway leaves the earlier fields set.
   */
  @Override
  public void injectMembers(CaptchaPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      CaptchaPresenter instance, RxErrorHandler rxErrorHandler) {
    // The field is written directly from this package, so it cannot be private in
    // CaptchaPresenter. There is no null check, so a null value replaces whatever was there.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(CaptchaPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(CaptchaPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(CaptchaPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
