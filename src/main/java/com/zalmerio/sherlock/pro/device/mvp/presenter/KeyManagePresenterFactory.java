/*
 * Builds KeyManagePresenter objects, whose constructor takes the DevicePermissionContract model
 * and View2 view. get forwards the six providers to provideInstance, which constructs the
 * presenter and then sets four more fields through static setters on
 * KeyManagePresenterMembersInjector. There the fourth value goes through injectAppManager. Each
 * get call yields a new presenter, and newKeyManagePresenter constructs one without the four extra
 * fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class KeyManagePresenterFactory implements Factory<KeyManagePresenter> {
  private final Provider<DevicePermissionContract.Model> modelProvider;

  private final Provider<DevicePermissionContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Stores the six providers without reading them. They are resolved only inside get.
  public KeyManagePresenterFactory(
      Provider<DevicePermissionContract.Model> modelProvider,
      Provider<DevicePermissionContract.View2> viewProvider,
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

  // Keeps no instance between calls, so two calls create two presenters.
  @Override
  public KeyManagePresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // The constructor receives the model and view first. The error handler, application, image
  // loader and AppManager from appDataProvider are written afterwards in that order, so none of
  // them is available inside the presenter constructor. If any provider throws, the method ends
  // without returning a presenter.
  public static KeyManagePresenter provideInstance(
      Provider<DevicePermissionContract.Model> modelProvider,
      Provider<DevicePermissionContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    KeyManagePresenter instance =
        new KeyManagePresenter(modelProvider.get(), viewProvider.get());
    KeyManagePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    KeyManagePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    KeyManagePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeyManagePresenterMembersInjector.injectAppManager(instance, appDataProvider.get());
    return instance;
  }

  // Static equivalent of the constructor, taking the providers in the same order.
  public static KeyManagePresenterFactory create(
      Provider<DevicePermissionContract.Model> modelProvider,
      Provider<DevicePermissionContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new KeyManagePresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Supplies only the model and view. The caller must set the other four fields itself, for
  // example through the static setters of KeyManagePresenterMembersInjector.
  public static KeyManagePresenter newKeyManagePresenter(
      DevicePermissionContract.Model model, DevicePermissionContract.View2 view) {
    return new KeyManagePresenter(model, view);
  }
}
