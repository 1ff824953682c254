/*
 * Builds a new, fully wired DeviceOperationPresenter each time get() is called. It first runs the
 * constructor with values from the DeviceSettingsContract2 Model and View2 providers. It then
 * fills the error handler, application, image loader and app manager fields by calling
 * DeviceOperationPresenterMembersInjector's static setters. newPresenter offers the constructor
 * step alone, for callers that wire the fields themselves.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceOperationPresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument, a DeviceSettingsContract2.Model; the next field
   * supplies the second, a DeviceSettingsContract2.View2.
   */
  private final Provider<DeviceSettingsContract2.Model> viewProvider;

  private final Provider<DeviceSettingsContract2.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceOperationPresenterFactory(
      Provider<DeviceSettingsContract2.Model> viewProvider,
      Provider<DeviceSettingsContract2.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    // Each call goes through newInstance and yields a separate presenter; this factory keeps no
    // instance between calls.
    return newInstance();
  }

  public  DeviceOperationPresenter newInstance() {
    return newInjectedPresenter(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static  DeviceOperationPresenter newInjectedPresenter(
      Provider<DeviceSettingsContract2.Model> viewProvider,
      Provider<DeviceSettingsContract2.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor runs before any setter, so this factory has not yet written the four
    // framework fields during construction, and the constructor cannot rely on them.
    DeviceOperationPresenter deviceOperationPresenter =
        new  DeviceOperationPresenter(viewProvider.get(), modelProvider.get());
    // Sets the four fields in the same order as
    // DeviceOperationPresenterMembersInjector.injectMembers, so both paths produce the same wiring
    // for the same provider values.
    DeviceOperationPresenterMembersInjector.injectErrorHandler(deviceOperationPresenter, errorHandlerProvider.get());
    DeviceOperationPresenterMembersInjector.injectApplication(deviceOperationPresenter, applicationProvider.get());
    DeviceOperationPresenterMembersInjector.injectImageLoader(deviceOperationPresenter, imageLoaderProvider.get());
    DeviceOperationPresenterMembersInjector.injectAppManager(deviceOperationPresenter, appManagerProvider.get());
    return deviceOperationPresenter;
  }

  /**
   * Only wraps the constructor; null providers are not rejected here and fail with a
   * NullPointerException at the first get().
   */
  public static DeviceOperationPresenterFactory create(
      Provider<DeviceSettingsContract2.Model> viewProvider,
      Provider<DeviceSettingsContract2.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceOperationPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor only; this code leaves the error handler, application, image loader and app
   * manager fields unwritten until the members injector is applied.
   */
  public static DeviceOperationPresenter newPresenter(
      DeviceSettingsContract2.Model viewProvider, DeviceSettingsContract2.View2 modelProvider) {
    return new DeviceOperationPresenter(viewProvider, modelProvider);
  }
}
