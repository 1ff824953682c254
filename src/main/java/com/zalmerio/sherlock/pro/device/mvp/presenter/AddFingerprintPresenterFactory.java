/*
 * Builds AddFingerprintPresenter objects for Dagger in two phases: constructor injection, then
 * field injection. The constructor and create only store the six providers. Nothing is resolved
 * until get(), which hands off to provideInstance. That method pulls a model and a view to
 * construct the presenter. It then pulls the remaining four values and passes each to a static
 * method on AddFingerprintPresenterMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddFingerprintPresenterFactory implements Factory<AddFingerprintPresenter> {
  private final Provider<FingerprintAddContract.Model> modelProvider;

  private final Provider<FingerprintAddContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Stores the providers without calling them. A null provider passed here goes unnoticed until
   * get() dereferences it and throws NullPointerException.
   */
  public AddFingerprintPresenterFactory(
      Provider<FingerprintAddContract.Model> modelProvider,
      Provider<FingerprintAddContract.View2> viewProvider,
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
   * Each call runs provideInstance again and therefore constructs a new presenter. Whether the
   * dependencies inside it are shared depends only on what each provider returns.
   */
  @Override public AddFingerprintPresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  public static AddFingerprintPresenter provideInstance(
      Provider<FingerprintAddContract.Model> modelProvider,
      Provider<FingerprintAddContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    // Model and view are resolved first because they are constructor arguments, and the instance
    // must exist before any field can be assigned.
    AddFingerprintPresenter instance =
        new AddFingerprintPresenter(modelProvider.get(), viewProvider.get());
    // The four field values are set only after the constructor returns, in this order: error
    // handler, application, image loader, app manager. Code inside the presenter's constructor
    // cannot see them.
    AddFingerprintPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    AddFingerprintPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AddFingerprintPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AddFingerprintPresenterMembersInjector.injectAppManager(instance, extraProvider.get());
    return instance;
  }

  public static AddFingerprintPresenterFactory create(
      Provider<FingerprintAddContract.Model> modelProvider,
      Provider<FingerprintAddContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new AddFingerprintPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Performs only the constructor call. None of the four field values from provideInstance are
   * supplied here.
   */
  public static AddFingerprintPresenter newAddFingerprintPresenter(
      FingerprintAddContract.Model model, FingerprintAddContract.View2 view) {
    return new AddFingerprintPresenter(model, view);
  }
}
