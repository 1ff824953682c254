/*
 * Sets the four injectable fields of a ScanQrCodePresenter that already exists. The stored
 * providers are read only inside injectMembers, one per field, and each value is written by a
 * static method holding a single assignment. ScanQrCodePresenter_Factory calls those static
 * methods directly, so any change to how a field is written applies to both routes.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanQrCodePresenter_MembersInjector implements dagger.MembersInjector<ScanQrCodePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public ScanQrCodePresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static dagger.MembersInjector<ScanQrCodePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new ScanQrCodePresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(ScanQrCodePresenter instance) {
    // Calling injectMembers again on the same presenter fetches new values and overwrites all four
    // fields. If one get() throws, the fields assigned earlier in this sequence keep their new
    // values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(ScanQrCodePresenter instance, RxErrorHandler errorHandler) {
    // Stores the argument without checks. A null instance throws NullPointerException, and a null
    // errorHandler ends up in the field.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ScanQrCodePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ScanQrCodePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ScanQrCodePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
