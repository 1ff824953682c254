/*
 * Builds a complete SherlockKeyUserDetailPresenter. Its constructor receives a
 * VisitorDetailContract Model and View2, and the four framework fields are then set through the
 * static setters of SherlockKeyUserDetailPresenterMembersInjector. get() follows that path using
 * the providers held by this object. provideInstance and create offer the same steps statically,
 * while newInstance stops after the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;

public final class SherlockKeyUserDetailPresenterFactory implements Factory<SherlockKeyUserDetailPresenter> {
  /**
   * All six providers are kept so that each get() can look them up again. Nothing is cached, so
   * every get() call returns a newly constructed presenter.
   */
  private final Provider<VisitorDetailContract.Model> modelProvider;

  private final Provider<VisitorDetailContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockKeyUserDetailPresenterFactory(
      Provider<VisitorDetailContract.Model> modelProvider,
      Provider<VisitorDetailContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SherlockKeyUserDetailPresenter get() {
    // Delegates to the static builder so that the instance path and the static path share one
    // construction order.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static SherlockKeyUserDetailPresenter provideInstance(
      Provider<VisitorDetailContract.Model> modelProvider,
      Provider<VisitorDetailContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The model is fetched before the view, and the other four values follow in the order below,
    // one get() each per call. The fields are assigned only after the constructor returns, so the
    // constructor cannot depend on them.
    SherlockKeyUserDetailPresenter instance =
        new SherlockKeyUserDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Uses the injector's static setters rather than an injector object, so building a presenter
    // does not also create a MembersInjector.
    SherlockKeyUserDetailPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SherlockKeyUserDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SherlockKeyUserDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SherlockKeyUserDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers and does no lookups, so a bad provider shows up on the first get(),
   * not here.
   */
  public static SherlockKeyUserDetailPresenterFactory create(
      Provider<VisitorDetailContract.Model> modelProvider,
      Provider<VisitorDetailContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockKeyUserDetailPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Skips all four field assignments. A caller using it must set those fields itself, for example
   * with the injector's static setters, or they stay as the constructor left them.
   */
  public static SherlockKeyUserDetailPresenter newInstance(
      VisitorDetailContract.Model model, VisitorDetailContract.View2 rootView) {
    return new SherlockKeyUserDetailPresenter(model, rootView);
  }
}
