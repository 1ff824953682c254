/*
 * Produces PartTypePresenter objects from a BaseContract model and view, then completes them with
 * four field values. The stored providers are resolved only inside provideInstance, which get()
 * calls. After constructing the presenter, provideInstance sets the error handler, application,
 * image loader and AppManager through PartTypePresenterMembersInjector. newPartTypePresenter gives
 * only the constructor step.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartTypePresenterFactory implements Factory<PartTypePresenter> {
  /**
   * Provides the BaseContract.Model, the first constructor argument. It is read once per get().
   */
  private final Provider<BaseContract.Model> modelProvider;

  private final Provider<BaseContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Holds onto the providers without invoking them. A null one only causes a NullPointerException
   * later, inside get().
   */
  public PartTypePresenterFactory(
      Provider<BaseContract.Model> modelProvider,
      Provider<BaseContract.View2> viewProvider,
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
   * No caching happens in this class. Two calls to get() return two distinct presenter objects.
   */
  @Override public PartTypePresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  public static PartTypePresenter provideInstance(
      Provider<BaseContract.Model> modelProvider,
      Provider<BaseContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    // Construction comes first, since every injector call below needs a non-null instance to write
    // to.
    PartTypePresenter instance = new PartTypePresenter(modelProvider.get(), viewProvider.get());
    // Fields are assigned after construction in the order error handler, application, image
    // loader, extra. A provider that throws here leaves the partly filled presenter unreturned.
    PartTypePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    PartTypePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartTypePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartTypePresenterMembersInjector.injectExtra(instance, extraProvider.get());
    return instance;
  }

  /**
   * Static factory equivalent to calling the public constructor with the same arguments.
   */
  public static PartTypePresenterFactory create(
      Provider<BaseContract.Model> modelProvider,
      Provider<BaseContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartTypePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Returns a presenter whose four injectable fields this code has not touched.
   */
  public static PartTypePresenter newPartTypePresenter(BaseContract.Model model,
      BaseContract.View2 view) {
    return new PartTypePresenter(model, view);
  }
}
