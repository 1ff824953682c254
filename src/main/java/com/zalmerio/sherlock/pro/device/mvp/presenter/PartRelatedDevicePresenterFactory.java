/*
 * Builds PartRelatedDevicePresenter objects for dependency injection, taking its model and view
 * from PartsUnbindContract's Model and View2. The constructor and create only store the six
 * providers. get passes them to provideInstance, which constructs the presenter and then fills the
 * error handler, application, image loader and app manager through
 * PartRelatedDevicePresenterMembersInjector. newInstance builds from an existing model and view
 * and does not fill any of those four fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelatedDevicePresenterFactory implements Factory<PartRelatedDevicePresenter> {
  private final Provider<PartsUnbindContract.Model> modelProvider;

  /**
   * The view type here is PartsUnbindContract.View2, the type expected by both provideInstance and
   * newInstance.
   */
  private final Provider<PartsUnbindContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are stored as passed in, with no checks, and are first called in get.
   */
  public PartRelatedDevicePresenterFactory(Provider<PartsUnbindContract.Model> modelProvider, Provider<PartsUnbindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call returns a new presenter built from one get on every provider, so any sharing of
   * parts is decided by the providers.
   */
  @Override
  public PartRelatedDevicePresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PartRelatedDevicePresenter provideInstance(Provider<PartsUnbindContract.Model> modelProvider, Provider<PartsUnbindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Field injection follows construction, so the four injected fields are still unset while the
    // constructor runs. A provider exception aborts the build before any instance is returned.
    PartRelatedDevicePresenter instance = new PartRelatedDevicePresenter(modelProvider.get(), viewProvider.get());
    PartRelatedDevicePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PartRelatedDevicePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartRelatedDevicePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartRelatedDevicePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static PartRelatedDevicePresenterFactory create(Provider<PartsUnbindContract.Model> modelProvider, Provider<PartsUnbindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelatedDevicePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only the constructor runs here; the four field-injected members are not set.
   */
  public static PartRelatedDevicePresenter newInstance(PartsUnbindContract.Model model, PartsUnbindContract.View2 rootView) {
    return new PartRelatedDevicePresenter(model, rootView);
  }
}
