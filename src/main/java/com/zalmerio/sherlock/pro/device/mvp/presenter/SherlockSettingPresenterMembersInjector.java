/*
 * Fills four fields of an existing SherlockSettingPresenter: error handler, application, image
 * loader and app manager. injectMembers reads each of its stored providers and hands the value to
 * a public static setter. SherlockSettingPresenterFactory uses those same setters right after it
 * constructs a presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SherlockSettingPresenterMembersInjector implements MembersInjector<SherlockSettingPresenter> {
  /**
   * Holding providers means every injection does a new lookup. No null check is made, so a null
   * provider surfaces as a NullPointerException during injectMembers.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockSettingPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<SherlockSettingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockSettingPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SherlockSettingPresenter instance) {
    // One get() per provider per call, in this order. An exception partway through leaves the
    // later fields unchanged.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SherlockSettingPresenter instance, RxErrorHandler rxErrorHandler) {
    // Plain field assignment, so the field needs package visibility. A null instance throws a
    // NullPointerException.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(SherlockSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SherlockSettingPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SherlockSettingPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
