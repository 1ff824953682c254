/*
 * Builds FirmPresenter objects from six providers. The model and view go into the constructor, and
 * the other four values are then written into the new presenter through the static setters of
 * FirmPresenterMembersInjector. get delegates to provideInstance, which runs the whole sequence
 * each time, so every get call yields a new presenter. newFirmPresenter skips the four setters, so
 * the presenter it returns still has those shared fields unset.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FirmPresenterFactory implements Factory<FirmPresenter> {
  private final Provider<FirmwareUpdateContract.Model> modelProvider;

  private final Provider<FirmwareUpdateContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Keeps the six providers unresolved. Nothing is read from them until get runs.
  public FirmPresenterFactory(
      Provider<FirmwareUpdateContract.Model> modelProvider,
      Provider<FirmwareUpdateContract.View2> viewProvider,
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

  // Holds no cache: two calls create two separate FirmPresenter objects, even when the providers
  // hand back the same values.
  @Override
  public FirmPresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Model and view are read first and passed to the constructor. That means the presenter
  // constructor runs before any of the four later fields is assigned and cannot rely on them. Then
  // the error handler, application, image loader and app manager are set in that order.
  public static FirmPresenter provideInstance(
      Provider<FirmwareUpdateContract.Model> modelProvider,
      Provider<FirmwareUpdateContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    FirmPresenter instance =
        new FirmPresenter(modelProvider.get(), viewProvider.get());
    FirmPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    FirmPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FirmPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FirmPresenterMembersInjector.injectAppData(instance, appDataProvider.get());
    return instance;
  }

  // Static counterpart of the constructor, with the providers in the same order.
  public static FirmPresenterFactory create(
      Provider<FirmwareUpdateContract.Model> modelProvider,
      Provider<FirmwareUpdateContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new FirmPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Builds a presenter from ready values only. The caller must still set the error handler,
  // application, image loader and app manager, for example through the static setters of
  // FirmPresenterMembersInjector.
  public static FirmPresenter newFirmPresenter(
      FirmwareUpdateContract.Model model, FirmwareUpdateContract.View2 view) {
    return new FirmPresenter(model, view);
  }
}
