/*
 * Builds a new, fully wired DeviceNonePresenter each time get() is called. The constructor gets
 * values from the SimpleDeviceContract Model and View2 providers. Afterwards the error handler,
 * application, image loader and app manager fields are filled through
 * DeviceNonePresenterMembersInjector's static setters. newPresenter performs only the constructor
 * step and leaves field wiring to the caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.SimpleDeviceContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceNonePresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument, a SimpleDeviceContract.Model; the next field supplies
   * the second, a SimpleDeviceContract.View2.
   */
  private final Provider<SimpleDeviceContract.Model> viewProvider;

  private final Provider<SimpleDeviceContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceNonePresenterFactory(
      Provider<SimpleDeviceContract.Model> viewProvider,
      Provider<SimpleDeviceContract.View2> modelProvider,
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
    // Delegates to newInstance, so each call returns a distinct presenter; nothing is held between
    // calls.
    return newInstance();
  }

  public  DeviceNonePresenter newInstance() {
    return newInjectedPresenter(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static  DeviceNonePresenter newInjectedPresenter(
      Provider<SimpleDeviceContract.Model> viewProvider,
      Provider<SimpleDeviceContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction runs before the setters, so this factory has not yet written the four framework
    // fields inside the constructor, and the constructor cannot use them.
    DeviceNonePresenter deviceNonePresenter =
        new  DeviceNonePresenter(viewProvider.get(), modelProvider.get());
    // Writes the four fields in the order DeviceNonePresenterMembersInjector.injectMembers uses,
    // keeping both wiring paths consistent for the same provider values.
    DeviceNonePresenterMembersInjector.injectErrorHandler(deviceNonePresenter, errorHandlerProvider.get());
    DeviceNonePresenterMembersInjector.injectApplication(deviceNonePresenter, applicationProvider.get());
    DeviceNonePresenterMembersInjector.injectImageLoader(deviceNonePresenter, imageLoaderProvider.get());
    DeviceNonePresenterMembersInjector.injectAppManager(deviceNonePresenter, appManagerProvider.get());
    return deviceNonePresenter;
  }

  /**
   * Only wraps the constructor; null providers pass through and cause a NullPointerException at
   * the first get().
   */
  public static DeviceNonePresenterFactory create(
      Provider<SimpleDeviceContract.Model> viewProvider,
      Provider<SimpleDeviceContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceNonePresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only the constructor runs; this code does not write the four framework fields until the
   * members injector is applied to the result.
   */
  public static DeviceNonePresenter newPresenter(
      SimpleDeviceContract.Model viewProvider, SimpleDeviceContract.View2 modelProvider) {
    return new DeviceNonePresenter(viewProvider, modelProvider);
  }
}
