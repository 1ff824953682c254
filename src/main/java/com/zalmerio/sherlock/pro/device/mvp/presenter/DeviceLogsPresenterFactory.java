/*
 * Builds a new, fully wired DeviceLogsPresenter each time get() is called. The constructor
 * receives values from the DeviceLogContract Model and View2 providers. The error handler,
 * application, image loader and app manager fields are then filled through the static setters of
 * DeviceLogsPresenterMembersInjector. newPresenter stops after the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceLogsPresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument, a DeviceLogContract.Model; the next field supplies
   * the second, a DeviceLogContract.View2.
   */
  private final Provider<DeviceLogContract.Model> viewProvider;

  private final Provider<DeviceLogContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceLogsPresenterFactory(
      Provider<DeviceLogContract.Model> viewProvider,
      Provider<DeviceLogContract.View2> modelProvider,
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
    // Each call reaches newInstance and creates a separate presenter; this factory caches nothing.
    return newInstance();
  }

  public  DeviceLogsPresenter newInstance() {
    return newInjectedPresenter(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static  DeviceLogsPresenter newInjectedPresenter(
      Provider<DeviceLogContract.Model> viewProvider,
      Provider<DeviceLogContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction comes first, so this factory has not yet written the four framework fields
    // while the constructor body runs, and the constructor cannot depend on them.
    DeviceLogsPresenter deviceLogsPresenter =
        new  DeviceLogsPresenter(viewProvider.get(), modelProvider.get());
    // Same four fields in the same order as DeviceLogsPresenterMembersInjector.injectMembers, so
    // factory-built and injector-wired presenters end up set the same way for the same provider
    // values.
    DeviceLogsPresenterMembersInjector.injectErrorHandler(deviceLogsPresenter, errorHandlerProvider.get());
    DeviceLogsPresenterMembersInjector.injectApplication(deviceLogsPresenter, applicationProvider.get());
    DeviceLogsPresenterMembersInjector.injectImageLoader(deviceLogsPresenter, imageLoaderProvider.get());
    DeviceLogsPresenterMembersInjector.injectAppManager(deviceLogsPresenter, appManagerProvider.get());
    return deviceLogsPresenter;
  }

  /**
   * Only wraps the constructor; null providers are accepted here and fail with a
   * NullPointerException at the first get().
   */
  public static DeviceLogsPresenterFactory create(
      Provider<DeviceLogContract.Model> viewProvider,
      Provider<DeviceLogContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceLogsPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds the presenter without the four framework fields; this code leaves them unwritten until
   * the members injector is applied to the result.
   */
  public static DeviceLogsPresenter newPresenter(
      DeviceLogContract.Model viewProvider, DeviceLogContract.View2 modelProvider) {
    return new DeviceLogsPresenter(viewProvider, modelProvider);
  }
}
