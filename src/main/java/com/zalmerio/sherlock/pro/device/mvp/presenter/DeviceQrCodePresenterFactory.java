/*
 * Builds a new, fully wired DeviceQrCodePresenter each time get() is called. The constructor
 * receives values from the QrCodeContract Model and View2 providers. The error handler,
 * application, image loader and app manager fields are then filled through
 * DeviceQrCodePresenterMembersInjector's static setters. newPresenter runs only the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceQrCodePresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument, a QrCodeContract.Model; the next field supplies the
   * second, a QrCodeContract.View2.
   */
  private final Provider<QrCodeContract.Model> viewProvider;

  private final Provider<QrCodeContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceQrCodePresenterFactory(
      Provider<QrCodeContract.Model> viewProvider,
      Provider<QrCodeContract.View2> modelProvider,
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
    // Routes through newInstance, so each call returns a distinct presenter and nothing is cached.
    return newInstance();
  }

  public  DeviceQrCodePresenter newInstance() {
    return newInjectedPresenter(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static  DeviceQrCodePresenter newInjectedPresenter(
      Provider<QrCodeContract.Model> viewProvider,
      Provider<QrCodeContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction precedes the setters, so this factory has not yet written the four framework
    // fields while the constructor runs, and the constructor cannot depend on them.
    DeviceQrCodePresenter deviceQrCodePresenter =
        new  DeviceQrCodePresenter(viewProvider.get(), modelProvider.get());
    // Same fields and order as DeviceQrCodePresenterMembersInjector.injectMembers, so both paths
    // wire the presenter identically for the same provider values.
    DeviceQrCodePresenterMembersInjector.injectErrorHandler(deviceQrCodePresenter, errorHandlerProvider.get());
    DeviceQrCodePresenterMembersInjector.injectApplication(deviceQrCodePresenter, applicationProvider.get());
    DeviceQrCodePresenterMembersInjector.injectImageLoader(deviceQrCodePresenter, imageLoaderProvider.get());
    DeviceQrCodePresenterMembersInjector.injectAppManager(deviceQrCodePresenter, appManagerProvider.get());
    return deviceQrCodePresenter;
  }

  /**
   * Only wraps the constructor; a null provider is accepted here and fails with a
   * NullPointerException at the first get().
   */
  public static DeviceQrCodePresenterFactory create(
      Provider<QrCodeContract.Model> viewProvider,
      Provider<QrCodeContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceQrCodePresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Runs the constructor alone; this code does not write the four framework fields until the
   * members injector is applied to the result.
   */
  public static DeviceQrCodePresenter newPresenter(
      QrCodeContract.Model viewProvider, QrCodeContract.View2 modelProvider) {
    return new DeviceQrCodePresenter(viewProvider, modelProvider);
  }
}
