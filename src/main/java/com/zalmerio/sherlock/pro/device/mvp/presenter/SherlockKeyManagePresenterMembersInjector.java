/*
 * Sets the error handler, application, image loader and app manager fields on an existing
 * SherlockKeyManagePresenter. It draws one value from each of the four stored providers per
 * injectMembers call and routes it through a static setter. Those setters are public and static,
 * so a factory can assign the fields one by one without creating this injector.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SherlockKeyManagePresenterMembersInjector implements MembersInjector<SherlockKeyManagePresenter> {
  /**
   * Each field keeps a Provider rather than a fixed value, so repeated injections may receive
   * different objects, depending on how that provider hands them out. The constructor accepts null
   * providers without complaint.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockKeyManagePresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<SherlockKeyManagePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockKeyManagePresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SherlockKeyManagePresenter instance) {
    // Calls get() once per provider, in the same order as the setters below. A throwing provider
    // leaves the later fields at whatever value they held before this call.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SherlockKeyManagePresenter instance, RxErrorHandler rxErrorHandler) {
    // A direct field write, so the target field must not be private. A null instance fails here
    // with a NullPointerException.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(SherlockKeyManagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SherlockKeyManagePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SherlockKeyManagePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
