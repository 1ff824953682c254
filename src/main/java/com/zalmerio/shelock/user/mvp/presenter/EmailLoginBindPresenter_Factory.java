/*
 * Creates EmailLoginBindPresenter objects. Calling get() leads through createPresenter to
 * createInjected. createInjected builds the presenter from the resolved model and view, then sets
 * four more fields through EmailLoginBindPresenter_MembersInjector, which writes the error handler
 * into a field named exceptionHandler. Each get() constructs a fresh presenter, since no instance
 * is held. newInstance gives a constructed presenter without any of the four field assignments.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract.EmailLoginBindContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract.EmailLoginBindView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailLoginBindPresenter_Factory implements dagger.internal.Factory<EmailLoginBindPresenter> {
  /**
   * The model and view providers feed the constructor. The other four are used only for field
   * injection afterwards.
   */
  private final Provider<EmailLoginBindContractModel> model;

  private final Provider<EmailLoginBindView> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailLoginBindPresenter_Factory(Provider<EmailLoginBindContractModel> model,
      Provider<EmailLoginBindView> view, Provider<RxErrorHandler> rxErrorHandler,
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
  public EmailLoginBindPresenter get() {
    return createPresenter();
  }

  public EmailLoginBindPresenter createPresenter(){
    // Uses the providers stored by the constructor. Callers of the static createInjected may pass
    // others.
    return createInjected(model, view, rxErrorHandler, application, imageLoader, appManager);
  }
  public static EmailLoginBindPresenter createInjected(Provider<EmailLoginBindContractModel> model,
      Provider<EmailLoginBindView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // The instance must exist before the static inject methods can write to it. Because of this,
    // the constructor cannot see the error handler, Application, ImageLoader or AppManager.
    EmailLoginBindPresenter instance = new EmailLoginBindPresenter(model.get(), view.get());
    EmailLoginBindPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    EmailLoginBindPresenter_MembersInjector.injectApplication(instance, application.get());
    EmailLoginBindPresenter_MembersInjector.injectImageLoader(instance, imageLoader.get());
    EmailLoginBindPresenter_MembersInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  /**
   * Only wraps the providers. No dependency is resolved until get().
   */
  public static EmailLoginBindPresenter_Factory create(Provider<EmailLoginBindContractModel> model,
      Provider<EmailLoginBindView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailLoginBindPresenter_Factory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * Runs the constructor alone. The four injected fields stay unset unless the caller assigns
   * them.
   */
  public static EmailLoginBindPresenter newInstance(EmailLoginBindContractModel model,
      EmailLoginBindView view) {
    return new EmailLoginBindPresenter(model, view);
  }
}
