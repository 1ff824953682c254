/*
 * Builds the dependency graph for the email login check-bind-status screen. A Builder takes the
 * view and the AppComponent, refuses nulls, and checks in build() that both were supplied before
 * constructing the component. initialize then creates adapters over the AppComponent's repository
 * manager, Gson, Application, RxErrorHandler, ImageLoader and AppManager. It feeds the first three
 * into a memoized model provider and the model, view and the other adapters into a memoized
 * presenter provider. inject pulls that one presenter and sets it on the fragment, so every
 * fragment injected through the same component receives the same presenter.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract;
import com.zalmerio.shelock.user.mvp.model.EmailLoginCheckBindStatusModel;
import com.zalmerio.shelock.user.mvp.model.EmailLoginCheckBindStatusModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.EmailLoginCheckBindStatusPresenter;
import com.zalmerio.shelock.user.mvp.presenter.EmailLoginCheckBindStatusPresenter_Factory;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailLoginCheckBindStatusFragment;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEmailLoginCheckBindStatusComponent implements EmailLoginCheckBindStatusComponent {
  /**
   * Holds the model behind DoubleCheck: created on the first get() and then reused for the life of
   * this component.
   */
  private Provider<EmailLoginCheckBindStatusModel> emailLoginCheckBindStatusModelProvider;

  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * InstanceFactory over the builder's view; get() always returns the object passed to
   * emailLoginCheckBindStatusView.
   */
  private Provider<EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView> view;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private DataProvider dataProvider;

  /**
   * Memoized provider, so inject calls on the same component all hand out the one presenter it
   * first created.
   */
  private Provider<EmailLoginCheckBindStatusPresenter> presenterProvider;

  /**
   * Only Builder.build() can reach this constructor, so initialize may rely on both builder fields
   * being non-null.
   */
  private DaggerEmailLoginCheckBindStatusComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * A new Builder per call; setting values on one builder never affects another.
   */
  public static EmailLoginCheckBindStatusComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the factories that receive them; reversing that order would hand
   * null field values to the factory create calls.
   */
  private void initialize(final Builder builder) {

    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Model inputs are the repository manager, Gson and Application adapters; DoubleCheck keeps
    // creation to a single time even under concurrent get() calls.
    this.emailLoginCheckBindStatusModelProvider = dagger.internal.DoubleCheck.provider(EmailLoginCheckBindStatusModelFactory.create(cacheProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    // The model provider and applicationProvider reused here are the same objects built above, so
    // the presenter receives the component's single model.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(EmailLoginCheckBindStatusPresenter_Factory.create((Provider) emailLoginCheckBindStatusModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider));
  }

  @Override
  public void inject(EmailLoginCheckBindStatusFragment emailLoginCheckBindStatusFragment) {
    // Delegates to injectFragment; the fragment it returns is discarded.
    injectFragment(emailLoginCheckBindStatusFragment);
    }

  /**
   * The first presenterProvider.get() creates the presenter, and later calls return it;
   * SherlockFragmentMembersInjector then stores it into the fragment.
   */
  private EmailLoginCheckBindStatusFragment injectFragment(EmailLoginCheckBindStatusFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs until build(); calling a setter again replaces the earlier
   * value.
   */
  private static final class Builder implements EmailLoginCheckBindStatusComponent.Builder {
    private EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder emailLoginCheckBindStatusView(EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView view) {
      // Rejects a null view immediately with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Rejects a null AppComponent immediately, so only an unset field can still be null at
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EmailLoginCheckBindStatusComponent build() {
      // AppComponent is tested before the view, so if neither setter was called the exception
      // names AppComponent.
      if(appComponent == null)
      {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if(view == null)
      {
        throw new IllegalStateException(EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView.class.getCanonicalName() + " must be set");
      }

      return new DaggerEmailLoginCheckBindStatusComponent(this);
      }
    }

  /**
   * Adapter over AppComponent.repositoryManager(); it keeps only the AppComponent reference and
   * looks the value up on every get().
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
    return provideCache();
      }

    public com.jess.arms.integration.IRepositoryManager provideCache() {
      // Turns a null from the AppComponent into a NullPointerException with this message, rather
      // than passing null into the model factory.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Adapter over AppComponent.gson(), used only by the model factory; no caching.
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
    return provideGson();
      }

    public com.google.gson.Gson provideGson() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Adapter over AppComponent.application(); this one instance serves both the model and the
   * presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
    return provideApplication();
      }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Adapter over AppComponent.rxErrorHandler(), passed only to the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
    return provideRxErrorHandler();
      }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Adapter over AppComponent.imageLoader(), passed only to the presenter factory.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
    return provideImageLoader();
      }

    public com.jess.arms.http.imageloader.ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Adapter over AppComponent.appManager(), passed only to the presenter factory.
   */
  private static class DataProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    DataProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
    return provideData();
      }

    public com.jess.arms.integration.AppManager provideData() {
      // Like the other adapters, it fails fast with this message when the AppComponent returns
      // null.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
