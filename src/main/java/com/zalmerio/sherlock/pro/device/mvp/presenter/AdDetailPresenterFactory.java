/*
 * Builds AdDetailPresenter objects for Dagger through its Factory interface. The factory keeps six
 * providers, and each get() asks all of them for values. It passes the model and view to the
 * presenter's constructor, then sets the error handler, application, image loader and app manager
 * through the static AdDetailPresenterInjector helpers. The static create method wraps a set of
 * providers in a factory. newAdDetailPresenterInstance builds a presenter from a ready model and
 * view and does not set any fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdDetailPresenterFactory implements Factory<AdDetailPresenter> {
  private final Provider<ShareUrlContract.Model> modelProvider;

  private final Provider<ShareUrlContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AdDetailPresenterFactory(
      Provider<ShareUrlContract.Model> modelProvider,
      Provider<ShareUrlContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Nothing is cached here, so every get() call reads all six providers again and returns a new
   * presenter.
   */
  @Override
  public AdDetailPresenter get() {
    return createPresenter();
  }

  public AdDetailPresenter createPresenter() {
    return newAdDetailPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The model and view go in first because they are constructor arguments; the four field setters
   * can only run once the object exists. If any provider throws on get(), the build stops there
   * and no presenter is returned.
   */
  public static AdDetailPresenter newAdDetailPresenter(
      Provider<ShareUrlContract.Model> modelProvider,
      Provider<ShareUrlContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    AdDetailPresenter instance =
        new AdDetailPresenter(modelProvider.get(), viewProvider.get());
    AdDetailPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
    AdDetailPresenterInjector.injectApplication(instance, applicationProvider.get());
    AdDetailPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AdDetailPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static AdDetailPresenterFactory create(
      Provider<ShareUrlContract.Model> modelProvider,
      Provider<ShareUrlContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AdDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * This skips the four inject helpers, so the error handler, application, image loader and app
   * manager fields hold only what the constructor gives them.
   */
  public static AdDetailPresenter newAdDetailPresenterInstance(
      ShareUrlContract.Model model, ShareUrlContract.View2 view) {
    return new AdDetailPresenter(model, view);
  }
}
