/*
 * Builds RegProfilePresenter instances for dependency injection. The constructor stores providers
 * for the model, the view and four framework objects. get and createPresenter pass them to the
 * static createInjectedPresenter, which constructs the presenter from the model and view. It then
 * assigns the error handler, application, image loader and app manager through the static methods
 * of RegProfilePresenterMembersInjector. Each get returns a newly built presenter, and
 * newPresenter builds one without any field injection.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegProfilePresenterFactory implements Factory {
  /**
   * The model and view providers feed the constructor; the other four are used only after
   * construction.
   */
  private final Provider<RegisterProfileContract.RegProfileContractModel> regProfileModelProvider;
  private final Provider<RegisterProfileContract.RegProfileContractView> regProfileViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public RegProfilePresenterFactory(
      Provider<RegisterProfileContract.RegProfileContractModel> regProfileModelProvider,
      Provider<RegisterProfileContract.RegProfileContractView> regProfileViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.regProfileModelProvider = regProfileModelProvider;
    this.regProfileViewProvider = regProfileViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public RegProfilePresenter createPresenter() {
    // Passes the stored providers straight to the static builder, so both entry points share one
    // construction path.
    return createInjectedPresenter(regProfileModelProvider, regProfileViewProvider, errorHandlerProvider
        , applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static RegProfilePresenter createInjectedPresenter(
      Provider<RegisterProfileContract.RegProfileContractModel> regProfileModelProvider,
      Provider<RegisterProfileContract.RegProfileContractView> regProfileViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view are fetched first because the constructor needs them; the injected fields are
    // still null while it runs.
    RegProfilePresenter regProfilePresenter = new RegProfilePresenter(
            regProfileModelProvider.get()
            , regProfileViewProvider.get());
    // Each line calls its provider once for this presenter and assigns the result through
    // RegProfilePresenterMembersInjector.
    RegProfilePresenterMembersInjector.injectRxErrorHandler(regProfilePresenter, errorHandlerProvider.get());
    RegProfilePresenterMembersInjector.injectApplication(regProfilePresenter, applicationProvider.get());
    RegProfilePresenterMembersInjector.injectImageLoader(regProfilePresenter, imageLoaderProvider.get());
    RegProfilePresenterMembersInjector.injectAppManager(regProfilePresenter, appManagerProvider.get());
    return regProfilePresenter;
  }

  /**
   * Stores the providers and resolves none, so nothing is built until get.
   */
  public static RegProfilePresenterFactory create(
      Provider<RegisterProfileContract.RegProfileContractModel> regProfileModelProvider,
      Provider<RegisterProfileContract.RegProfileContractView> regProfileViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RegProfilePresenterFactory(
            regProfileModelProvider, regProfileViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Takes ready instances, calls no provider and injects no fields; the caller must assign the
   * four fields if it needs them.
   */
  public static RegProfilePresenter newPresenter(
      RegisterProfileContract.RegProfileContractModel regProfileModel,
      RegisterProfileContract.RegProfileContractView regProfileView) {
    return new RegProfilePresenter(regProfileModel, regProfileView);
  }
}
