/*
 * Fills the four field-injected dependencies of an existing PartPwdAddPresenter. injectMembers
 * resolves each stored provider once per call and passes the value to the matching static setter.
 * PartPwdAddPresenterFactory calls those same static setters right after it constructs a
 * presenter, so both paths write the same fields in the same order.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartPwdAddPresenterMembersInjector implements MembersInjector<PartPwdAddPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are held, not resolved, until injectMembers runs.
   */
  public PartPwdAddPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PartPwdAddPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartPwdAddPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Running this again on the same presenter overwrites all four fields with whatever the
   * providers return at that moment, including null, because no value is checked.
   */
  @Override
  public void injectMembers(PartPwdAddPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns the presenter's field directly, which needs that field to be visible from this
   * package.
   */
  public static void injectErrorHandler(PartPwdAddPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(PartPwdAddPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartPwdAddPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartPwdAddPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
