/*
 * Builds FingerprintAndPwdListPresenter objects for Dagger from the FingerAndPwdContract model and
 * view. The constructor and create() both store six providers. Each get() goes through
 * createPresenter to newFingerprintAndPwdListPresenter, which reads every provider once and
 * constructs the presenter. It then sets four fields through
 * FingerprintAndPwdListPresenterMembersInjector, in the order error handler, application, image
 * loader, then the AppManager value through injectAppData.
 * newFingerprintAndPwdListPresenterInstance builds a presenter without setting any of those
 * fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FingerprintAndPwdListPresenterFactory implements Factory<FingerprintAndPwdListPresenter> {
  private final Provider<FingerAndPwdContract.Model> modelProvider;

  private final Provider<FingerAndPwdContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The field is named appDataProvider but holds a Provider of AppManager. Its value is passed to
   * injectAppData.
   */
  private final Provider<AppManager> appDataProvider;

  public FingerprintAndPwdListPresenterFactory(
      Provider<FingerAndPwdContract.Model> modelProvider,
      Provider<FingerAndPwdContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appDataProvider = appDataProvider;
  }

  /**
   * Nothing is cached, so each call builds a new presenter and reads every provider again.
   */
  @Override
  public FingerprintAndPwdListPresenter get() {
    return createPresenter();
  }

  public FingerprintAndPwdListPresenter createPresenter() {
    return newFingerprintAndPwdListPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appDataProvider);
  }

  /**
   * The model and view must be obtained first because the constructor needs them. Field injection
   * follows, and a provider that throws stops the build before the later fields are set.
   */
  public static FingerprintAndPwdListPresenter newFingerprintAndPwdListPresenter(
      Provider<FingerAndPwdContract.Model> modelProvider,
      Provider<FingerAndPwdContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    FingerprintAndPwdListPresenter instance =
        new FingerprintAndPwdListPresenter(modelProvider.get(), viewProvider.get());
    FingerprintAndPwdListPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    FingerprintAndPwdListPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    FingerprintAndPwdListPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    // The AppManager instance is handed to a setter named injectAppData. It is not passed to a
    // setter named after AppManager.
    FingerprintAndPwdListPresenterMembersInjector.injectAppData(instance, appDataProvider.get());
    return instance;
  }

  public static FingerprintAndPwdListPresenterFactory create(
      Provider<FingerAndPwdContract.Model> modelProvider,
      Provider<FingerAndPwdContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appDataProvider) {
    return new FingerprintAndPwdListPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appDataProvider);
  }

  /**
   * This bypasses the four setters, so the presenter keeps whatever field values its constructor
   * sets.
   */
  public static FingerprintAndPwdListPresenter newFingerprintAndPwdListPresenterInstance(
      FingerAndPwdContract.Model model, FingerAndPwdContract.View2 view) {
    return new FingerprintAndPwdListPresenter(model, view);
  }
}
