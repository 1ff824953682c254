/*
 * Sets PartSettingPresenter's four injectable fields on an instance that already exists. The
 * instance form holds one provider per field. injectMembers resolves the providers and forwards
 * them to the static inject methods. PartSettingPresenterFactory calls those static methods
 * directly after construction. The direct assignments mean the target fields cannot be private.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartSettingPresenterMembersInjector implements MembersInjector<PartSettingPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Only stores the providers. Resolution waits until injectMembers.
   */
  public PartSettingPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
  }

  /**
   * Same as the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<PartSettingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartSettingPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Does not construct anything. It fills the given presenter. Calling it twice reassigns every
   * field with fresh provider results, and a null instance fails with NullPointerException on the
   * first assignment.
   */
  @Override
  public void injectMembers(PartSettingPresenter instance) {
    // Each provider is called exactly once per injectMembers call, in the same order
    // PartSettingPresenterFactory uses.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectExtra(instance, extraProvider.get());
  }

  /**
   * Plain assignment with no null check. Passing null simply clears the field.
   */
  public static void injectErrorHandler(
      PartSettingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      PartSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      PartSettingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The parameter is called extra, but it is stored in the appManager field.
   */
  public static void injectExtra(PartSettingPresenter instance, AppManager extra) {
    instance.appManager = extra;
  }
}
