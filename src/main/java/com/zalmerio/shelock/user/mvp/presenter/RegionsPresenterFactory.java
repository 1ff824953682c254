/*
 * Builds a RegionsPresenter through Dagger's Factory contract. The model and view are passed to
 * the constructor, then four framework fields are set. The factory stores six providers when
 * created and asks none of them for a value until get runs. get calls createAndInject, which
 * resolves each provider once in a fixed order and uses RegionsPresenterMembersInjector's static
 * setters for the fields. newInstance performs the constructor step alone, for callers that
 * already hold a model and view.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsContractModel;
import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegionsPresenterFactory implements Factory<RegionsPresenter> {
  /**
   * Resolved first, ahead of the view and the four field providers, each time a presenter is
   * built.
   */
  private final Provider<RegionsContractModel> modelProvider;

  private final Provider<RegionsView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RegionsPresenterFactory(
      Provider<RegionsContractModel> modelProvider,
      Provider<RegionsView> viewProvider,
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
   * Returns a new RegionsPresenter on every call. Nothing here holds on to a previous result.
   */
  @Override
  public RegionsPresenter get() {
    return createAndInject(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Captures the providers without calling them, so no model, view or framework object is created
   * yet.
   */
  public static RegionsPresenterFactory create(
      Provider<RegionsContractModel> modelProvider,
      Provider<RegionsView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RegionsPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The result has not yet received errorHandler, application, imageLoader or appManager.
   * createAndInject fills those right after this returns.
   */
  public static RegionsPresenter newInstance(RegionsContractModel model, RegionsView rootView) {
    return new RegionsPresenter(model, rootView);
  }

  public static RegionsPresenter createAndInject(
      Provider<RegionsContractModel> modelProvider,
      Provider<RegionsView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor completes before the setters run, so the constructor body sees none of the
    // four values assigned below.
    RegionsPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Fields are set in this order: error handler, application, image loader, app manager. An
    // exception from a provider leaves the partly filled presenter unreturned and reaches the
    // caller of get.
    RegionsPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    RegionsPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RegionsPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RegionsPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
