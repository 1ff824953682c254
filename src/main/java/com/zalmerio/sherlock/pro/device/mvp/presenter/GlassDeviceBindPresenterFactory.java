/*
 * Builds GlassDeviceBindPresenter objects, whose constructor takes a DeviceSearchCountdownContract
 * model and View2 view. get passes the six stored providers to provideInstance, which constructs
 * the presenter and then fills four more fields through the static setters of
 * GlassDeviceBindPresenterMembersInjector. Each get call makes a new presenter and asks every
 * provider again. newGlassDeviceBindPresenter constructs one without those four fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GlassDeviceBindPresenterFactory implements Factory<GlassDeviceBindPresenter> {
  private final Provider<DeviceSearchCountdownContract.Model> modelProvider;

  private final Provider<DeviceSearchCountdownContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Only keeps references to the providers, so a provider that would fail does so on get, not
  // here.
  public GlassDeviceBindPresenterFactory(
      Provider<DeviceSearchCountdownContract.Model> modelProvider,
      Provider<DeviceSearchCountdownContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  // No instance is remembered between calls, so each call returns a distinct presenter.
  @Override
  public GlassDeviceBindPresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Construction comes first, using the model and view, so the four shared fields are unset while
  // the presenter constructor runs. The error handler, application, image loader and app manager
  // are then assigned in that order. A provider that throws ends the method before the presenter
  // is returned.
  public static GlassDeviceBindPresenter provideInstance(
      Provider<DeviceSearchCountdownContract.Model> modelProvider,
      Provider<DeviceSearchCountdownContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    GlassDeviceBindPresenter instance =
        new GlassDeviceBindPresenter(modelProvider.get(), viewProvider.get());
    GlassDeviceBindPresenterMembersInjector.injectErrorHandler(
        instance, rxErrorHandlerProvider.get());
    GlassDeviceBindPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    GlassDeviceBindPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    GlassDeviceBindPresenterMembersInjector.injectAppData(instance, appDataProvider.get());
    return instance;
  }

  // Static form of the constructor, with the same argument order.
  public static GlassDeviceBindPresenterFactory create(
      Provider<DeviceSearchCountdownContract.Model> modelProvider,
      Provider<DeviceSearchCountdownContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new GlassDeviceBindPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Returns a presenter with only the model and view in place. The other four fields must be set
  // afterwards, for example with the static setters of GlassDeviceBindPresenterMembersInjector.
  public static GlassDeviceBindPresenter newGlassDeviceBindPresenter(
      DeviceSearchCountdownContract.Model model, DeviceSearchCountdownContract.View2 view) {
    return new GlassDeviceBindPresenter(model, view);
  }
}
