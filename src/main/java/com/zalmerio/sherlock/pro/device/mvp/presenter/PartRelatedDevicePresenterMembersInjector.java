/*
 * Fills the error handler, application, image loader and app manager of an already constructed
 * PartRelatedDevicePresenter. injectMembers resolves each stored provider once per call and hands
 * the value to the matching static setter. PartRelatedDevicePresenterFactory calls these setters
 * directly after construction, so both paths perform the same assignments in the same order.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelatedDevicePresenterMembersInjector implements MembersInjector<PartRelatedDevicePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are held without being called until injectMembers runs.
   */
  public PartRelatedDevicePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PartRelatedDevicePresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelatedDevicePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * A second call overwrites all four fields with whatever the providers return at that time,
   * including null, since no value is validated.
   */
  @Override
  public void injectMembers(PartRelatedDevicePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Unlike the sibling presenters, the target field here is named errorHandler. It is written
   * directly, so it must be visible from this package.
   */
  public static void injectErrorHandler(PartRelatedDevicePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(PartRelatedDevicePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartRelatedDevicePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartRelatedDevicePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
