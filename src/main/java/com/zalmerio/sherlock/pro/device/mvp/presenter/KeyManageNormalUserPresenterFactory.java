/*
 * Builds KeyManageNormalUserPresenter objects, whose constructor takes the UserListContract model
 * and View2 view. get passes the six stored providers to provideInstance, which constructs the
 * presenter and then sets four shared fields through the static setters of
 * KeyManageNormalUserPresenterMembersInjector. Every get call produces a fresh presenter.
 * newKeyManageNormalUserPresenter constructs without those four fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class KeyManageNormalUserPresenterFactory
    implements Factory<KeyManageNormalUserPresenter> {
  private final Provider<UserListContract.Model> modelProvider;

  private final Provider<UserListContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appDataProvider;

  // Providers are stored as given and only read when get runs.
  public KeyManageNormalUserPresenterFactory(
      Provider<UserListContract.Model> modelProvider,
      Provider<UserListContract.View2> viewProvider,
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

  // Nothing is cached, so each call returns a different presenter.
  @Override
  public KeyManageNormalUserPresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Model and view are resolved first and go into the constructor. The four shared fields are
  // written only after the constructor returns, in the order error handler, application, image
  // loader, app manager, so the constructor must not depend on them. A throwing provider ends the
  // method early.
  public static KeyManageNormalUserPresenter provideInstance(
      Provider<UserListContract.Model> modelProvider,
      Provider<UserListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    KeyManageNormalUserPresenter instance =
        new KeyManageNormalUserPresenter(modelProvider.get(), viewProvider.get());
    KeyManageNormalUserPresenterMembersInjector.injectErrorHandler(
        instance, rxErrorHandlerProvider.get());
    KeyManageNormalUserPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    KeyManageNormalUserPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    KeyManageNormalUserPresenterMembersInjector.injectAppData(instance, appDataProvider.get());
    return instance;
  }

  // Static counterpart of the constructor, with the same argument order.
  public static KeyManageNormalUserPresenterFactory create(
      Provider<UserListContract.Model> modelProvider,
      Provider<UserListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new KeyManageNormalUserPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  // Returns a presenter with only the model and view supplied. The other four fields must be set
  // afterwards, for example through KeyManageNormalUserPresenterMembersInjector.
  public static KeyManageNormalUserPresenter newKeyManageNormalUserPresenter(
      UserListContract.Model model, UserListContract.View2 view) {
    return new KeyManageNormalUserPresenter(model, view);
  }
}
