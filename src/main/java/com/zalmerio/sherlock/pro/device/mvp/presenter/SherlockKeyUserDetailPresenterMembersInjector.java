/*
 * Assigns the error handler, application, image loader and app manager fields of a
 * SherlockKeyUserDetailPresenter. The instance form reads all four values from its stored
 * providers inside injectMembers. SherlockKeyUserDetailPresenterFactory calls the static setters
 * directly right after construction, so those setters are the shared point through which these
 * fields are written.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SherlockKeyUserDetailPresenterMembersInjector implements MembersInjector<SherlockKeyUserDetailPresenter> {
  /**
   * Providers are held instead of values, so each injection looks them up at call time. Null
   * providers are accepted here and fail only when injectMembers runs.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockKeyUserDetailPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<SherlockKeyUserDetailPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockKeyUserDetailPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SherlockKeyUserDetailPresenter instance) {
    // Looks up each provider once per call, in a fixed order. If one get() throws, the fields set
    // before it keep their new values and the later ones are not touched.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SherlockKeyUserDetailPresenter instance, RxErrorHandler rxErrorHandler) {
    // Writes straight into the presenter's field, which must therefore be visible from this
    // package. A null instance throws a NullPointerException here.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(SherlockKeyUserDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SherlockKeyUserDetailPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SherlockKeyUserDetailPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
