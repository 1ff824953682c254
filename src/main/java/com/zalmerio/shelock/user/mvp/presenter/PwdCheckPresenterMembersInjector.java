/*
 * Assigns four framework dependencies to an existing PwdCheckPresenter. injectMembers reads one
 * value from each stored provider and passes it to a static setter. PwdCheckPresenterFactory calls
 * the same setters directly with values it has already fetched. Each setter writes a field of the
 * presenter directly, so those fields must stay visible to this package.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PwdCheckPresenterMembersInjector
    implements MembersInjector<PwdCheckPresenter> {
  /**
   * Read only by injectMembers; the static setters take values, not providers.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;


  public PwdCheckPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class.
   */
  public static MembersInjector<PwdCheckPresenter> create(
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider)
  {
    return new PwdCheckPresenterMembersInjector(errorHandlerProvider,
            applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(PwdCheckPresenter instance) {
    setErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes the field that checkPassword passes to HttpErrorHandler, so a presenter that skips this
   * setter sends requests with a null handler.
   */
  public static void setErrorHandler(PwdCheckPresenter instance,
                                     RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(PwdCheckPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(PwdCheckPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(PwdCheckPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
