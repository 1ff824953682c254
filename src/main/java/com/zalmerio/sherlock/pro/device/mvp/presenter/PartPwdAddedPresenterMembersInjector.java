/*
 * Sets the error handler, application, image loader and app manager on a PartPwdAddedPresenter
 * that has already been constructed. injectMembers pulls one value from each stored provider and
 * routes it through the matching static setter. PartPwdAddedPresenterFactory also calls these
 * setters directly after construction, so a presenter receives the same four assignments whichever
 * path fills it.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartPwdAddedPresenterMembersInjector implements MembersInjector<PartPwdAddedPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The four providers are stored as given; a null one surfaces as a NullPointerException only
   * inside injectMembers.
   */
  public PartPwdAddedPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PartPwdAddedPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartPwdAddedPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Assignment order is error handler, application, image loader, app manager. If a provider
   * throws partway, the fields before it are already set and the rest keep their old values.
   */
  @Override
  public void injectMembers(PartPwdAddedPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes straight into the presenter's field, so the field must be accessible from this package.
   */
  public static void injectErrorHandler(PartPwdAddedPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(PartPwdAddedPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartPwdAddedPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartPwdAddedPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
