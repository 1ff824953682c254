/*
 * Makes KeyShareAccessTypeTimePresenter objects from six stored providers. get delegates to
 * providePresenter, which calls the static provide method. The provide method builds the presenter
 * from a PlaceholderContract.Model and a PlaceholderContract.View2. It then fills the error
 * handler, application, image loader and app manager through
 * KeyShareAccessTypeTimePresenterMembersInjector's static setters. create constructs the factory.
 * newInstance returns a presenter built only from its two arguments, with no field injection.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareAccessTypeTimePresenterFactory implements Factory {
  /**
   * Read once per presenter build. Its value becomes the presenter's first constructor argument.
   */
  private final Provider<PlaceholderContract.Model> modelProvider;

  private final Provider<PlaceholderContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareAccessTypeTimePresenterFactory(
      Provider<PlaceholderContract.Model> modelProvider,
      Provider<PlaceholderContract.View2> viewProvider,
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
   * Every call goes through the full build, giving a new presenter and a fresh get on each
   * provider.
   */
  @Override
  public KeyShareAccessTypeTimePresenter get() {
    return providePresenter();
  }

  public KeyShareAccessTypeTimePresenter providePresenter() {
    return provideKeyShareAccessTypeTimePresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static KeyShareAccessTypeTimePresenter provideKeyShareAccessTypeTimePresenter(
      Provider<PlaceholderContract.Model> modelProvider,
      Provider<PlaceholderContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction comes first, with the model fetched before the view. The four setters run only
    // after it, so none of those fields is injected while the constructor runs.
    KeyShareAccessTypeTimePresenter instance = new KeyShareAccessTypeTimePresenter(modelProvider.get(), viewProvider.get());
    KeyShareAccessTypeTimePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    KeyShareAccessTypeTimePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    KeyShareAccessTypeTimePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeyShareAccessTypeTimePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Keeps the providers as given, with no check. A null one surfaces only when get is called.
   */
  public static KeyShareAccessTypeTimePresenterFactory create(
      Provider<PlaceholderContract.Model> modelProvider,
      Provider<PlaceholderContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareAccessTypeTimePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Skips field injection entirely. The caller must set the four framework fields if the presenter
   * uses them.
   */
  public static KeyShareAccessTypeTimePresenter newInstance(PlaceholderContract.Model model,
      PlaceholderContract.View2 view2) {
    return new KeyShareAccessTypeTimePresenter(model, view2);
  }
}
