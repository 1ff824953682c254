/*
 * Gives Dagger new DeviceScanPresenter objects, built from the device search contract's model and
 * view. The six providers passed to the constructor or to create() are stored as they are. Each
 * get() goes through createPresenter to newDeviceScanPresenter, which reads every provider once.
 * It constructs the presenter and then calls the static setters of
 * DeviceScanPresenterMembersInjector in a fixed order: error handler, application, image loader,
 * app manager. newDeviceScanPresenterInstance builds a presenter from ready objects and sets no
 * fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceScanPresenterFactory implements Factory<DeviceScanPresenter> {
  private final Provider<DeviceSearchContract.Model> modelProvider;

  private final Provider<DeviceSearchContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceScanPresenterFactory(
      Provider<DeviceSearchContract.Model> modelProvider,
      Provider<DeviceSearchContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call returns a separate presenter, because no instance is stored between calls.
   */
  @Override
  public DeviceScanPresenter get() {
    return createPresenter();
  }

  public DeviceScanPresenter createPresenter() {
    return newDeviceScanPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * This matches the order injectMembers uses in DeviceScanPresenterMembersInjector, so both paths
   * leave the presenter in the same state. The view passed in is whatever the view provider
   * returns at this moment.
   */
  public static DeviceScanPresenter newDeviceScanPresenter(
      Provider<DeviceSearchContract.Model> modelProvider,
      Provider<DeviceSearchContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    DeviceScanPresenter instance =
        new DeviceScanPresenter(modelProvider.get(), viewProvider.get());
    // The static setter writes the presenter's rxErrorHandler field, even though the setter is
    // named injectErrorHandler.
    DeviceScanPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DeviceScanPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    DeviceScanPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DeviceScanPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static DeviceScanPresenterFactory create(
      Provider<DeviceSearchContract.Model> modelProvider,
      Provider<DeviceSearchContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceScanPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Only the constructor runs here. Callers that need the error handler, application, image loader
   * or app manager must set them with the injector's static methods.
   */
  public static DeviceScanPresenter newDeviceScanPresenterInstance(
      DeviceSearchContract.Model model, DeviceSearchContract.View2 view) {
    return new DeviceScanPresenter(model, view);
  }
}
