/*
 * Creates KeySharePermissionPresenter instances from six providers held as fields. get goes
 * through providePresenter to the static provide method. That method constructs the presenter from
 * a KeyShareContract.Model and a KeyShareContract.View2. It then sets the error handler,
 * application, image loader and app manager with KeySharePermissionPresenterMembersInjector's
 * static setters. create builds the factory from providers. newInstance returns a presenter made
 * only by its constructor, without those four fields set.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeySharePermissionPresenterFactory implements Factory {
  /**
   * Asked once per build. Its value is the first constructor argument of the presenter.
   */
  private final Provider<KeyShareContract.Model> modelProvider;

  private final Provider<KeyShareContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeySharePermissionPresenterFactory(
      Provider<KeyShareContract.Model> modelProvider,
      Provider<KeyShareContract.View2> viewProvider,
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
   * Nothing is cached here. Each call builds and returns a separate presenter and calls all six
   * providers again.
   */
  @Override
  public KeySharePermissionPresenter get() {
    return providePresenter();
  }

  public KeySharePermissionPresenter providePresenter() {
    return provideKeySharePermissionPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static KeySharePermissionPresenter provideKeySharePermissionPresenter(
      Provider<KeyShareContract.Model> modelProvider,
      Provider<KeyShareContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The model is fetched before the view because Java evaluates arguments left to right. The
    // four framework fields are assigned only after the constructor has finished, so the
    // constructor cannot use them.
    KeySharePermissionPresenter instance = new KeySharePermissionPresenter(modelProvider.get(), viewProvider.get());
    KeySharePermissionPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    KeySharePermissionPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    KeySharePermissionPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeySharePermissionPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the six providers unchecked. A null provider causes a failure only when get later calls
   * it.
   */
  public static KeySharePermissionPresenterFactory create(
      Provider<KeyShareContract.Model> modelProvider,
      Provider<KeyShareContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeySharePermissionPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor only. The error handler, application, image loader and app manager stay unset
   * unless the caller sets them.
   */
  public static KeySharePermissionPresenter newInstance(KeyShareContract.Model model,
      KeyShareContract.View2 view2) {
    return new KeySharePermissionPresenter(model, view2);
  }
}
