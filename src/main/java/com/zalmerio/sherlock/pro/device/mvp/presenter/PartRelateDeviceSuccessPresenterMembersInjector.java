/*
 * Assigns the four field-injected dependencies of a PartRelateDeviceSuccessPresenter that already
 * exists. injectMembers asks each stored provider for one value and passes it to the matching
 * static setter. PartRelateDeviceSuccessPresenterFactory uses these static setters directly after
 * construction, so a factory-built presenter and one filled by injectMembers end up with the same
 * four fields set.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelateDeviceSuccessPresenterMembersInjector implements MembersInjector<PartRelateDeviceSuccessPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are kept, not called; a null provider only causes a NullPointerException once
   * injectMembers reaches it.
   */
  public PartRelateDeviceSuccessPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PartRelateDeviceSuccessPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelateDeviceSuccessPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The assignments run in a fixed order: error handler, application, image loader, app manager.
   * If one provider throws, the fields already assigned stay assigned and the later ones are left
   * unchanged.
   */
  @Override
  public void injectMembers(PartRelateDeviceSuccessPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Sets rxErrorHandler by direct field access, which only compiles while that field is visible
   * from this package.
   */
  public static void injectErrorHandler(PartRelateDeviceSuccessPresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(PartRelateDeviceSuccessPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartRelateDeviceSuccessPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartRelateDeviceSuccessPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
