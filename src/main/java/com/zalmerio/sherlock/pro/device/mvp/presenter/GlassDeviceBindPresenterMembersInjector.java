/*
 * Assigns the error handler, application, image loader and app manager of an existing
 * GlassDeviceBindPresenter. injectMembers pulls one value from each stored provider and passes it
 * to a static setter. GlassDeviceBindPresenterFactory reuses those static setters right after
 * construction, so both routes write the same four fields.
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
public final class GlassDeviceBindPresenterMembersInjector
    implements MembersInjector<GlassDeviceBindPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Holds the providers unresolved until injectMembers asks them for values.
  public GlassDeviceBindPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<GlassDeviceBindPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new GlassDeviceBindPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  // Fields are set in a fixed order, and each call reads fresh values from the providers. If a
  // provider throws, the fields after it are left unchanged.
  @Override
  public void injectMembers(GlassDeviceBindPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  // Each setter is a direct field write, so the matching presenter field must be visible from this
  // package and not final.
  public static void injectErrorHandler(
      GlassDeviceBindPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(GlassDeviceBindPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(GlassDeviceBindPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppData(GlassDeviceBindPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
