/*
 * Creates PartsFingerAddPresenter objects from a FingerprintEnrollContract model and view. It
 * differs from the other presenter factories by carrying a seventh provider, for AddedFingerprint.
 * get() calls provideInstance. That method constructs the presenter and then fills five fields
 * through PartsFingerAddPresenterMembersInjector: error handler, application, image loader, app
 * manager and added fingerprint. newPartsFingerAddPresenter performs only the constructor call, so
 * none of the five fields are set by it.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsFingerAddPresenterFactory implements Factory<PartsFingerAddPresenter> {
  private final Provider<FingerprintEnrollContract.Model> modelProvider;

  private final Provider<FingerprintEnrollContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Source of the AddedFingerprint object placed in the presenter's addedFingerprint field. Like
   * the others, it is asked once for each get().
   */
  private final Provider<AddedFingerprint> addedFingerprintProvider;

  /**
   * All seven providers are kept as given, with no null checks or early calls. Problems with any
   * of them appear only when get() runs.
   */
  public PartsFingerAddPresenterFactory(
      Provider<FingerprintEnrollContract.Model> modelProvider,
      Provider<FingerprintEnrollContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider,
      Provider<AddedFingerprint> addedFingerprintProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
    this.addedFingerprintProvider = addedFingerprintProvider;
  }

  /**
   * Passes all seven providers to provideInstance. If one is left out, the AddedFingerprint step
   * cannot run.
   */
  @Override public PartsFingerAddPresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider, addedFingerprintProvider);
  }

  public static PartsFingerAddPresenter provideInstance(
      Provider<FingerprintEnrollContract.Model> modelProvider,
      Provider<FingerprintEnrollContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider,
      Provider<AddedFingerprint> addedFingerprintProvider) {
    // Model and view come first because the constructor takes them. The AddedFingerprint provider
    // is not consulted until construction has finished.
    PartsFingerAddPresenter instance =
        new PartsFingerAddPresenter(modelProvider.get(), viewProvider.get());
    // Error handler, application, image loader and extra are set in the same order used by the
    // other presenter factories.
    PartsFingerAddPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    PartsFingerAddPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartsFingerAddPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartsFingerAddPresenterMembersInjector.injectExtra(instance, extraProvider.get());
    // The added fingerprint is assigned last, after every shared dependency. If its provider
    // throws, the presenter is discarded and never returned.
    PartsFingerAddPresenterMembersInjector.injectAddedFingerprint(instance, addedFingerprintProvider.get());
    return instance;
  }

  /**
   * Mirrors the seven-argument constructor. The argument order must match it, because adjacent
   * parameters have unrelated Provider types.
   */
  public static PartsFingerAddPresenterFactory create(
      Provider<FingerprintEnrollContract.Model> modelProvider,
      Provider<FingerprintEnrollContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider,
      Provider<AddedFingerprint> addedFingerprintProvider) {
    return new PartsFingerAddPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider, addedFingerprintProvider);
  }

  /**
   * Builds a presenter from model and view only. Its addedFingerprint field and the four shared
   * fields get no value here.
   */
  public static PartsFingerAddPresenter newPartsFingerAddPresenter(
      FingerprintEnrollContract.Model model, FingerprintEnrollContract.View2 view) {
    return new PartsFingerAddPresenter(model, view);
  }
}
