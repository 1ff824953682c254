/*
 * Builds KeyShareAccessTypeOftenPresenter objects on request. The factory holds six providers. get
 * goes through providePresenter to the static provide method. That method constructs the presenter
 * from a model and a View2 taken from the first two providers. It then sets the error handler,
 * application, image loader and app manager through the static setters of
 * KeyShareAccessTypeOftenPresenterMembersInjector. create is the static way to build the factory.
 * newInstance builds a presenter from ready values and leaves those four fields unset.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlainDeviceContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeOftenPresenterFactory implements Factory {
  /**
   * Supplies the PlainDeviceContract.Model that goes into the presenter constructor. It is asked
   * once for each presenter built.
   */
  private final Provider<PlainDeviceContract.Model> modelProvider;

  private final Provider<PlainDeviceContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeOftenPresenterFactory(
      Provider<PlainDeviceContract.Model> modelProvider,
      Provider<PlainDeviceContract.View2> viewProvider,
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
   * Each call runs the whole build again. Every get therefore returns a new presenter object and
   * calls each of the six providers once more.
   */
  @Override
  public KeyShareAccessTypeOftenPresenter get() {
    return providePresenter();
  }

  public KeyShareAccessTypeOftenPresenter providePresenter() {
    return provideKeyShareAccessTypeOftenPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static KeyShareAccessTypeOftenPresenter provideKeyShareAccessTypeOftenPresenter(
      Provider<PlainDeviceContract.Model> modelProvider,
      Provider<PlainDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Java evaluates arguments left to right, so the model is fetched before the view. The four
    // fields are written only after the constructor returns, so code inside the constructor cannot
    // rely on them being injected.
    KeyShareAccessTypeOftenPresenter instance = new KeyShareAccessTypeOftenPresenter(modelProvider.get(), viewProvider.get());
    KeyShareAccessTypeOftenPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    KeyShareAccessTypeOftenPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    KeyShareAccessTypeOftenPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeyShareAccessTypeOftenPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * The providers are stored without any check. A null provider fails only later, when the provide
   * method calls get on it.
   */
  public static KeyShareAccessTypeOftenPresenterFactory create(
      Provider<PlainDeviceContract.Model> modelProvider,
      Provider<PlainDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeOftenPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only the constructor runs here. If the presenter needs errorHandler, application, imageLoader
   * and appManager, the caller must set them, for example through the members injector's static
   * setters.
   */
  public static KeyShareAccessTypeOftenPresenter newInstance(PlainDeviceContract.Model model,
      PlainDeviceContract.View2 view2) {
    return new KeyShareAccessTypeOftenPresenter(model, view2);
  }
}
