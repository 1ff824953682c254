/*
 * Builds KeyManageDisableUserPresenter objects, whose constructor takes the model and View2 view
 * of VisitorListContract2. get forwards the six providers to provideInstance, which constructs the
 * presenter and then writes four shared fields through the static setters of
 * KeyManageDisableUserPresenterMembersInjector. A new presenter comes out of every get call.
 * newKeyManageDisableUserPresenter stops after construction and leaves the four fields for the
 * caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class KeyManageDisableUserPresenterFactory
    implements Factory<KeyManageDisableUserPresenter> {
  private final Provider<VisitorListContract2.Model> modelProvider;

  private final Provider<VisitorListContract2.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Stores the providers only. Nothing is requested from them here.
  public KeyManageDisableUserPresenterFactory(
      Provider<VisitorListContract2.Model> modelProvider,
      Provider<VisitorListContract2.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  // Does no caching, so repeated calls build separate presenters.
  @Override
  public KeyManageDisableUserPresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // The model and view are fetched and passed to the constructor before anything else. The
  // presenter constructor therefore cannot use the error handler, application, image loader or app
  // manager, which are assigned afterwards in that order. An exception from any provider ends the
  // method with no presenter returned.
  public static KeyManageDisableUserPresenter provideInstance(
      Provider<VisitorListContract2.Model> modelProvider,
      Provider<VisitorListContract2.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    KeyManageDisableUserPresenter instance =
        new KeyManageDisableUserPresenter(modelProvider.get(), viewProvider.get());
    KeyManageDisableUserPresenterMembersInjector.injectErrorHandler(
        instance, rxErrorHandlerProvider.get());
    KeyManageDisableUserPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    KeyManageDisableUserPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    KeyManageDisableUserPresenterMembersInjector.injectAppData(instance, appDataProvider.get());
    return instance;
  }

  // Static equivalent of the constructor, with providers in the same order.
  public static KeyManageDisableUserPresenterFactory create(
      Provider<VisitorListContract2.Model> modelProvider,
      Provider<VisitorListContract2.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new KeyManageDisableUserPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Only the model and view are set. The caller is responsible for the other four fields, for
  // example via KeyManageDisableUserPresenterMembersInjector.
  public static KeyManageDisableUserPresenter newKeyManageDisableUserPresenter(
      VisitorListContract2.Model model, VisitorListContract2.View2 view) {
    return new KeyManageDisableUserPresenter(model, view);
  }
}
