/*
 * Assigns five fields on an existing PartsFingerAddPresenter. Four are the error handler,
 * application, image loader and app manager that other presenters also receive. The fifth is an
 * AddedFingerprint. injectMembers resolves each stored provider and calls the static inject method
 * for its field. PartsFingerAddPresenterFactory calls the same static methods right after it
 * constructs a presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsFingerAddPresenterMembersInjector implements MembersInjector<PartsFingerAddPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Provides the AddedFingerprint for the fifth injected field.
   */
  private final Provider<AddedFingerprint> addedFingerprintProvider;

  /**
   * Retains the five providers. Nothing is fetched until injectMembers.
   */
  public PartsFingerAddPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider,
      Provider<AddedFingerprint> addedFingerprintProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
    this.addedFingerprintProvider = addedFingerprintProvider;
  }

  /**
   * Static shortcut for the constructor, returned through the MembersInjector type.
   */
  public static MembersInjector<PartsFingerAddPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider,
      Provider<AddedFingerprint> addedFingerprintProvider) {
    return new PartsFingerAddPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider, addedFingerprintProvider);
  }

  /**
   * Works on an instance that already exists and never constructs one. Each call asks every
   * provider again and overwrites all five fields.
   */
  @Override
  public void injectMembers(PartsFingerAddPresenter instance) {
    // The order matches PartsFingerAddPresenterFactory.provideInstance, so both paths leave the
    // same field values when given the same providers.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectExtra(instance, extraProvider.get());
    // Added fingerprint is set last. If an earlier provider throws, this field stays untouched.
    injectAddedFingerprint(instance, addedFingerprintProvider.get());
  }

  /**
   * Direct field write with no validation. A null handler becomes a null field.
   */
  public static void injectErrorHandler(
      PartsFingerAddPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      PartsFingerAddPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      PartsFingerAddPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The argument named extra is stored into appManager.
   */
  public static void injectExtra(PartsFingerAddPresenter instance, AppManager extra) {
    instance.appManager = extra;
  }

  /**
   * Stores the given AddedFingerprint reference as is, null included.
   */
  public static void injectAddedFingerprint(
      PartsFingerAddPresenter instance, AddedFingerprint addedFingerprint) {
    instance.addedFingerprint = addedFingerprint;
  }
}
