/*
 * Produces KeyShareAccessTypeTempPresenter instances. The six providers are held as fields. get
 * calls providePresenter, which forwards them to the static provide method. That method constructs
 * the presenter from a BareDeviceContract.Model and a BareDeviceContract.View2. Afterwards it sets
 * four fields through KeyShareAccessTypeTempPresenterMembersInjector's static setters, in the
 * order error handler, application, image loader, app manager. newInstance skips that second step
 * and returns a presenter whose four fields are not injected.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeTempPresenterFactory implements Factory {
  /**
   * Its value is taken once per build and passed to the presenter constructor as the first
   * argument.
   */
  private final Provider<BareDeviceContract.Model> modelProvider;

  private final Provider<BareDeviceContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeTempPresenterFactory(
      Provider<BareDeviceContract.Model> modelProvider,
      Provider<BareDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * No instance is cached, so two calls give two distinct presenters, each with its own model and
   * view requested from the providers.
   */
  @Override
  public KeyShareAccessTypeTempPresenter get() {
    return providePresenter();
  }

  public KeyShareAccessTypeTempPresenter providePresenter() {
    return provideKeyShareAccessTypeTempPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static KeyShareAccessTypeTempPresenter provideKeyShareAccessTypeTempPresenter(
      Provider<BareDeviceContract.Model> modelProvider,
      Provider<BareDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The model and the view are requested before the presenter exists. The remaining four values
    // are requested afterwards, so the constructor runs while those fields are still unset by
    // injection.
    KeyShareAccessTypeTempPresenter instance = new KeyShareAccessTypeTempPresenter(modelProvider.get(), viewProvider.get());
    KeyShareAccessTypeTempPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    KeyShareAccessTypeTempPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    KeyShareAccessTypeTempPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeyShareAccessTypeTempPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the six providers in a new factory. Nothing is fetched here; providers are called only
   * when get runs.
   */
  public static KeyShareAccessTypeTempPresenterFactory create(
      Provider<BareDeviceContract.Model> modelProvider,
      Provider<BareDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeTempPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only the constructor is called. The error handler, application, image loader and app manager
   * fields are left for the caller to set.
   */
  public static KeyShareAccessTypeTempPresenter newInstance(BareDeviceContract.Model model,
      BareDeviceContract.View2 view2) {
    return new KeyShareAccessTypeTempPresenter(model, view2);
  }
}
