/*
 * Builds AboutPresenter instances for dependency injection. The constructor stores six providers,
 * and get and createPresenter both delegate to the static createInjectedPresenter. That method
 * pulls the model and view to construct the presenter, then fills its four injected fields through
 * the static helpers of AboutPresenterMembersInjector. No provider is called until get runs, and
 * each get constructs a new presenter. newPresenter is the only path that skips field injection.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.AboutContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory {
  /**
   * The model and view providers feed the presenter constructor; the other four feed field
   * assignment after construction.
   */
  private final Provider<AboutContract.AboutContractModel> aboutModelProvider;
  private final Provider<AboutContract.AboutView> aboutViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AboutPresenterFactory(
      Provider<AboutContract.AboutContractModel> aboutModelProvider,
      Provider<AboutContract.AboutView> aboutViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.aboutModelProvider = aboutModelProvider;
    this.aboutViewProvider = aboutViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public AboutPresenter createPresenter() {
    return createInjectedPresenter(
        aboutModelProvider, aboutViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static AboutPresenter createInjectedPresenter(
      Provider<AboutContract.AboutContractModel> aboutModelProvider,
      Provider<AboutContract.AboutView> aboutViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The presenter is built before any field is assigned, so its four injected fields still hold
    // their default null while the constructor and its superclass run.
    AboutPresenter aboutPresenter = new AboutPresenter(aboutModelProvider.get(), aboutViewProvider.get());

    // Each of the four lines calls its provider once per presenter, so a provider that creates new
    // objects gives every presenter its own instance.
    AboutPresenterMembersInjector.injectRxErrorHandler(aboutPresenter, errorHandlerProvider.get());
    AboutPresenterMembersInjector.injectApplication(aboutPresenter, applicationProvider.get());
    AboutPresenterMembersInjector.injectImageLoader(aboutPresenter, imageLoaderProvider.get());
    AboutPresenterMembersInjector.injectAppManager(aboutPresenter, appManagerProvider.get());
    return aboutPresenter;
  }

  /**
   * Only stores the providers and resolves none of them, so a provider that cannot yet supply a
   * value fails later, at get, not here.
   */
  public static AboutPresenterFactory create(
      Provider<AboutContract.AboutContractModel> aboutModelProvider,
      Provider<AboutContract.AboutView> aboutViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AboutPresenterFactory(
            aboutModelProvider, aboutViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Uses ready-made model and view instances and touches no provider; no field injection happens
   * on this path, so the caller must set the four fields itself.
   */
  public static AboutPresenter newPresenter(AboutContract.AboutContractModel aboutModel, AboutContract.AboutView aboutView) {
    return new AboutPresenter(aboutModel, aboutView);
  }
}
