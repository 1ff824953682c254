/*
 * Supplies PartsFingerAddedPresenter objects, whose model and view types come from
 * AddAccessoryContract. The six providers are stored at construction and only resolved when get()
 * calls provideInstance. provideInstance first builds the presenter from model and view. It then
 * assigns error handler, application, image loader and app manager through
 * PartsFingerAddedPresenterMembersInjector's static methods. newPartsFingerAddedPresenter exposes
 * the constructor call alone.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsFingerAddedPresenterFactory implements Factory<PartsFingerAddedPresenter> {
  /**
   * The AddAccessoryContract.Model provider. Its value becomes the first constructor argument.
   */
  private final Provider<AddAccessoryContract.Model> modelProvider;

  private final Provider<AddAccessoryContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Records the providers and does nothing else. A null provider shows up later as a
   * NullPointerException in get().
   */
  public PartsFingerAddedPresenterFactory(
      Provider<AddAccessoryContract.Model> modelProvider,
      Provider<AddAccessoryContract.View2> viewProvider,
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
   * Every call builds and returns a separate presenter, because the static method always calls
   * new.
   */
  @Override public PartsFingerAddedPresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  public static PartsFingerAddedPresenter provideInstance(
      Provider<AddAccessoryContract.Model> modelProvider,
      Provider<AddAccessoryContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    // Model and view are fetched once per build, before anything else, since the constructor needs
    // both.
    PartsFingerAddedPresenter instance =
        new PartsFingerAddedPresenter(modelProvider.get(), viewProvider.get());
    // The four field assignments come after construction, ordered error handler, application,
    // image loader, extra. The presenter's constructor therefore cannot read these fields.
    PartsFingerAddedPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    PartsFingerAddedPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartsFingerAddedPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartsFingerAddedPresenterMembersInjector.injectExtra(instance, extraProvider.get());
    return instance;
  }

  /**
   * Equivalent to the public constructor. It exists so callers can use a static factory style.
   */
  public static PartsFingerAddedPresenterFactory create(
      Provider<AddAccessoryContract.Model> modelProvider,
      Provider<AddAccessoryContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartsFingerAddedPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Bare construction. It supplies none of the four values that provideInstance injects.
   */
  public static PartsFingerAddedPresenter newPartsFingerAddedPresenter(
      AddAccessoryContract.Model model, AddAccessoryContract.View2 view) {
    return new PartsFingerAddedPresenter(model, view);
  }
}
