/*
 * Builds PasswordSetPresenter instances for dependency injection. The six providers stored by the
 * constructor are passed by createPresenter to the static createInjectedPresenter, which is also
 * where get ends up. That method constructs the presenter from the model and view, then assigns
 * its error handler, application, image loader and app manager through the static setters of
 * PasswordSetPresenterMembersInjector. Each get creates a new presenter, and none of the providers
 * is called before that first get.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.PasswordSetContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PasswordSetPresenterFactory implements Factory {
  /**
   * The model and view providers are used in the constructor call; the other four supply values
   * assigned afterwards.
   */
  private final Provider<PasswordSetContract.PasswordSetContractModel> passwordSetModelProvider;
  private final Provider<PasswordSetContract.PasswordSetView> passwordSetViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public PasswordSetPresenterFactory(
      Provider<PasswordSetContract.PasswordSetContractModel> passwordSetModelProvider,
      Provider<PasswordSetContract.PasswordSetView> passwordSetViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.passwordSetModelProvider = passwordSetModelProvider;
    this.passwordSetViewProvider = passwordSetViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public PasswordSetPresenter createPresenter() {
    // Passes this instance's stored providers unchanged, so this method and the static form give
    // the same result for the same providers.
    return createInjectedPresenter(passwordSetModelProvider, passwordSetViewProvider, errorHandlerProvider
        , applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PasswordSetPresenter createInjectedPresenter(
      Provider<PasswordSetContract.PasswordSetContractModel> passwordSetModelProvider,
      Provider<PasswordSetContract.PasswordSetView> passwordSetViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The model is fetched before the view, and both are fetched before any field provider,
    // because the constructor has to receive them.
    PasswordSetPresenter passwordSetPresenter = new PasswordSetPresenter(
            passwordSetModelProvider.get()
            , passwordSetViewProvider.get());
    // setErrorHandler writes the value into the presenter's exceptionHandler field, so renaming
    // that field means changing the injector too.
    PasswordSetPresenterMembersInjector.setErrorHandler(passwordSetPresenter, errorHandlerProvider.get());
    PasswordSetPresenterMembersInjector.setApplication(passwordSetPresenter, applicationProvider.get());
    PasswordSetPresenterMembersInjector.setImageLoader(passwordSetPresenter, imageLoaderProvider.get());
    PasswordSetPresenterMembersInjector.setAppManager(passwordSetPresenter, appManagerProvider.get());
    return passwordSetPresenter;
  }

  /**
   * Equivalent to the public constructor; it stores the providers and calls none of them.
   */
  public static PasswordSetPresenterFactory create(
      Provider<PasswordSetContract.PasswordSetContractModel> passwordSetModelProvider,
      Provider<PasswordSetContract.PasswordSetView> passwordSetViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PasswordSetPresenterFactory(
            passwordSetModelProvider, passwordSetViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Uses given instances with no provider and no field injection; the four fields are not set on
   * this path.
   */
  public static PasswordSetPresenter newPresenter(
      PasswordSetContract.PasswordSetContractModel passwordSetModel,
      PasswordSetContract.PasswordSetView passwordSetView) {
    return new PasswordSetPresenter(passwordSetModel, passwordSetView);
  }
}
