/*
 * Builds EmailBoundPresenter objects for Dagger. The factory holds six providers, and get() passes
 * through createPresenter to createInjected. createInjected resolves the model and view, passes
 * them to the constructor, and then sets the four other fields through the static methods of
 * EmailBoundPresenter_MembersInjector. Nothing is cached here, so each get() returns a new
 * presenter. newInstance skips the field step and returns a presenter whose four injected fields
 * are still unset.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBoundPresenter_Factory implements dagger.internal.Factory<EmailBoundPresenter> {
  /**
   * Model and view go to the constructor. The other four providers feed the field injection that
   * follows construction.
   */
  private final Provider<EmailBoundContractModel> model;

  private final Provider<EmailBoundView> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailBoundPresenter_Factory(Provider<EmailBoundContractModel> model,
      Provider<EmailBoundView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.model = model;
    this.view = view;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  @Override
  public EmailBoundPresenter get() {
    return createPresenter();
  }

  public EmailBoundPresenter createPresenter(){
    // Passes this factory's own providers. The static createInjected can also be called directly
    // with any set of providers.
    return createInjected(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static EmailBoundPresenter createInjected(Provider<EmailBoundContractModel> model,
      Provider<EmailBoundView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Construction has to come first because every inject call needs the instance. As a result,
    // the constructor runs before errorHandler, application, imageLoader and appManager are set.
    EmailBoundPresenter instance = new EmailBoundPresenter(model.get(), view.get());
    EmailBoundPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    EmailBoundPresenter_MembersInjector.injectApplication(instance, application.get());
    EmailBoundPresenter_MembersInjector.injectImageLoader(instance, imageLoader.get());
    EmailBoundPresenter_MembersInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  /**
   * Wraps the given providers without resolving any of them. Nothing is fetched until get() is
   * called.
   */
  public static EmailBoundPresenter_Factory create(Provider<EmailBoundContractModel> model,
      Provider<EmailBoundView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailBoundPresenter_Factory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * Only the constructor runs here. A caller using this path must set the four injected fields
   * itself, for example with the MembersInjector's static methods.
   */
  public static EmailBoundPresenter newInstance(EmailBoundContractModel model,
      EmailBoundView view) {
    return new EmailBoundPresenter(model, view);
  }
}
