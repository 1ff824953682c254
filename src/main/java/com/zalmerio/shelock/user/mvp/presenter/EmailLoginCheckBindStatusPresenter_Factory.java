/*
 * Builds EmailLoginCheckBindStatusPresenter objects. The factory holds providers for the model,
 * view, RxErrorHandler, Application, ImageLoader and AppManager. get() reaches createInjected
 * through createPresenter, and createInjected works in two steps. It resolves the model and view
 * and passes them to the constructor. Then it assigns the other four fields through
 * EmailLoginCheckBindStatusPresenter_MembersInjector, which stores the error handler in
 * exceptionHandler. No instance is cached, so every get() returns a new object. newInstance
 * performs the constructor step alone.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailLoginCheckBindStatusPresenter_Factory implements dagger.internal.Factory<EmailLoginCheckBindStatusPresenter> {
  /**
   * Two providers supply constructor arguments and four supply fields set after construction.
   */
  private final Provider<EmailLoginCheckBindStatusContractModel> model;

  private final Provider<EmailLoginCheckBindStatusView> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailLoginCheckBindStatusPresenter_Factory(
      Provider<EmailLoginCheckBindStatusContractModel> model,
      Provider<EmailLoginCheckBindStatusView> view, Provider<RxErrorHandler> rxErrorHandler,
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
  public EmailLoginCheckBindStatusPresenter get() {
    return createPresenter();
  }

  public EmailLoginCheckBindStatusPresenter createPresenter(){
    // Forwards the six providers held by this factory to the static builder.
    return createInjected(model, view, rxErrorHandler, application, imageLoader, appManager);
  }
  public static EmailLoginCheckBindStatusPresenter createInjected(
      Provider<EmailLoginCheckBindStatusContractModel> model,
      Provider<EmailLoginCheckBindStatusView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // The presenter is constructed before any inject call because each one writes into this
    // instance. The constructor therefore runs while exceptionHandler, application, imageLoader
    // and appManager are still unset.
    EmailLoginCheckBindStatusPresenter instance = new EmailLoginCheckBindStatusPresenter(model.get(), view.get());
    EmailLoginCheckBindStatusPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    EmailLoginCheckBindStatusPresenter_MembersInjector.injectApplication(instance, application.get());
    EmailLoginCheckBindStatusPresenter_MembersInjector.injectImageLoader(instance, imageLoader.get());
    EmailLoginCheckBindStatusPresenter_MembersInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  /**
   * Keeps the providers as given. Calling get() on them waits until a presenter is requested.
   */
  public static EmailLoginCheckBindStatusPresenter_Factory create(
      Provider<EmailLoginCheckBindStatusContractModel> model,
      Provider<EmailLoginCheckBindStatusView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailLoginCheckBindStatusPresenter_Factory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * Skips every injected field. A caller using this must assign the error handler, Application,
   * ImageLoader and AppManager separately if the presenter needs them.
   */
  public static EmailLoginCheckBindStatusPresenter newInstance(
      EmailLoginCheckBindStatusContractModel model, EmailLoginCheckBindStatusView view) {
    return new EmailLoginCheckBindStatusPresenter(model, view);
  }
}
