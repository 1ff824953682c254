/*
 * Builds a new, fully wired DeviceGuidePresenter each time get() is called. It first runs the
 * constructor with values from the EmptyContract Model and View2 providers. It then fills the
 * error handler, application, image loader and app manager fields through the static setters of
 * DeviceGuidePresenterMembersInjector. newPresenter runs only the constructor step.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceGuidePresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument, an EmptyContract.Model; the next field supplies the
   * second, an EmptyContract.View2.
   */
  private final Provider<EmptyContract.Model> viewProvider;

  private final Provider<EmptyContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceGuidePresenterFactory(
      Provider<EmptyContract.Model> viewProvider,
      Provider<EmptyContract.View2> modelProvider,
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
    // Every call goes through newInstance and builds a separate presenter; nothing is cached in
    // this factory.
    return newInstance();
  }

  public  DeviceGuidePresenter newInstance() {
    return newInjectedPresenter(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static  DeviceGuidePresenter newInjectedPresenter(
      Provider<EmptyContract.Model> viewProvider,
      Provider<EmptyContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor runs before any field setter, so this factory has not yet written the four
    // framework fields while the constructor executes, and the constructor cannot rely on them.
    DeviceGuidePresenter deviceGuidePresenter =
        new  DeviceGuidePresenter(viewProvider.get(), modelProvider.get());
    // Sets the same four fields in the same order as
    // DeviceGuidePresenterMembersInjector.injectMembers, so both paths wire the presenter the same
    // way given the same provider values.
    DeviceGuidePresenterMembersInjector.injectErrorHandler(deviceGuidePresenter, errorHandlerProvider.get());
    DeviceGuidePresenterMembersInjector.injectApplication(deviceGuidePresenter, applicationProvider.get());
    DeviceGuidePresenterMembersInjector.injectImageLoader(deviceGuidePresenter, imageLoaderProvider.get());
    DeviceGuidePresenterMembersInjector.injectAppManager(deviceGuidePresenter, appManagerProvider.get());
    return deviceGuidePresenter;
  }

  /**
   * Only wraps the constructor; null providers are not caught here but fail with a
   * NullPointerException on the first get().
   */
  public static DeviceGuidePresenterFactory create(
      Provider<EmptyContract.Model> viewProvider,
      Provider<EmptyContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceGuidePresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Runs only the constructor; this code leaves the four framework fields unwritten until
   * something calls the members injector on the result.
   */
  public static DeviceGuidePresenter newPresenter(
      EmptyContract.Model viewProvider, EmptyContract.View2 modelProvider) {
    return new DeviceGuidePresenter(viewProvider, modelProvider);
  }
}
