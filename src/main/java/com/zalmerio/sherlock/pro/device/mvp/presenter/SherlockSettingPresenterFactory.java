/*
 * Produces a fully wired SherlockSettingPresenter. It constructs the presenter from a
 * DeviceSettingsContract Model and View2, then sets the error handler, application, image loader
 * and app manager through SherlockSettingPresenterMembersInjector's static setters. The instance
 * method get() runs that sequence with its stored providers. The static provideInstance does the
 * same with providers passed in, and newInstance performs only the constructor step.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;

public final class SherlockSettingPresenterFactory implements Factory<SherlockSettingPresenter> {
  /**
   * Six providers are kept, and each get() looks every one of them up afresh. The factory holds no
   * presenter, so two get() calls give two distinct objects.
   */
  private final Provider<DeviceSettingsContract.Model> modelProvider;

  private final Provider<DeviceSettingsContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockSettingPresenterFactory(
      Provider<DeviceSettingsContract.Model> modelProvider,
      Provider<DeviceSettingsContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SherlockSettingPresenter get() {
    // Shares one code path with the static builder, so construction order is defined in a single
    // place.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static SherlockSettingPresenter provideInstance(
      Provider<DeviceSettingsContract.Model> modelProvider,
      Provider<DeviceSettingsContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Model and view are resolved first because the constructor needs them. The four remaining
    // values are looked up only after construction, so a failure in one of them leaves a
    // half-built presenter that is never returned.
    SherlockSettingPresenter instance =
        new SherlockSettingPresenter(modelProvider.get(), rootViewProvider.get());
    // Calls the injector's static setters, so no MembersInjector object is created here.
    SherlockSettingPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SherlockSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SherlockSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SherlockSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SherlockSettingPresenterFactory create(
      Provider<DeviceSettingsContract.Model> modelProvider,
      Provider<DeviceSettingsContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Stores the providers without calling them, so errors from a provider appear on the first
    // get() call.
    return new SherlockSettingPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Runs the constructor alone. The four framework fields are left as the constructor sets them
   * until a caller assigns them.
   */
  public static SherlockSettingPresenter newInstance(
      DeviceSettingsContract.Model model, DeviceSettingsContract.View2 rootView) {
    return new SherlockSettingPresenter(model, rootView);
  }
}
