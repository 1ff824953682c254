/*
 * Supplies the four field-injected dependencies of a PartRelateDevicePresenter after construction.
 * injectMembers takes one value from each stored provider and passes it to the matching static
 * setter. PartRelateDevicePresenterFactory calls the same static setters itself once it has
 * constructed a presenter, so the fields are written identically on both paths.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelateDevicePresenterMembersInjector implements MembersInjector<PartRelateDevicePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are stored as given and are not called until injectMembers runs.
   */
  public PartRelateDevicePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PartRelateDevicePresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelateDevicePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Calling this again replaces all four fields with the providers' current values. Nothing is
   * checked, so a null from a provider is stored as null.
   */
  @Override
  public void injectMembers(PartRelateDevicePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * A direct field write, which requires the presenter's rxErrorHandler field to be reachable from
   * this package.
   */
  public static void injectErrorHandler(PartRelateDevicePresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(PartRelateDevicePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartRelateDevicePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartRelateDevicePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
