package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartSettingPresenterFactory implements Factory<PartSettingPresenter> {
  private final Provider<PartsEditContract.Model> modelProvider;

  private final Provider<PartsEditContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the AppManager that ends up in the presenter's appManager field by way of
   * injectExtra.
   */
  private final Provider<AppManager> extraProvider;

  /**
   * Keeps the six providers for later use. None is called at construction time, so creating the
   * factory costs nothing and cannot fail on a missing dependency.
   */
  public PartSettingPresenterFactory(
      Provider<PartsEditContract.Model> modelProvider,
      Provider<PartsEditContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
  }

  /**
   * Delegates to the static provideInstance with the stored providers. Every call yields a freshly
   * constructed presenter.
   */
  @Override public PartSettingPresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  public static PartSettingPresenter provideInstance(
      Provider<PartsEditContract.Model> modelProvider,
      Provider<PartsEditContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    // The view and model are fetched once per build, and both must be available before the
    // instance exists.
    PartSettingPresenter instance =
        new PartSettingPresenter(modelProvider.get(), viewProvider.get());
    // Field injection follows construction and uses the same order as
    // PartSettingPresenterMembersInjector.injectMembers. Moving these lines above the constructor
    // call is not possible, because they need the instance.
    PartSettingPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    PartSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartSettingPresenterMembersInjector.injectExtra(instance, extraProvider.get());
    return instance;
  }

  public static PartSettingPresenterFactory create(
      Provider<PartsEditContract.Model> modelProvider,
      Provider<PartsEditContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartSettingPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Sets none of errorHandler, application, imageLoader or appManager.
   */
  public static PartSettingPresenter newPartSettingPresenter(PartsEditContract.Model model,
      PartsEditContract.View2 view) {
    return new PartSettingPresenter(model, view);
  }
}
