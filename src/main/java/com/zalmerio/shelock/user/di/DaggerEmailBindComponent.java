/*
 * Builds the presenter for the email-bind screen and hands it to that fragment. The builder takes
 * the app component and the view, and build checks that both are set. initialize wraps each
 * app-component service in a small provider, then chains them into a model provider and a
 * presenter provider, both cached. Because inject reads the presenter provider, the first inject
 * creates the model and the presenter, and later injects on the same component hand over that same
 * presenter.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract;
import com.zalmerio.shelock.user.mvp.model.EmailBindModel;
import com.zalmerio.shelock.user.mvp.model.EmailBindModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.EmailBindPresenter;
import com.zalmerio.shelock.user.mvp.presenter.EmailBindPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBindFragment;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the presenter for EmailBindFragment from the app component and the view given to the
 * builder. Each instance builds its own set of providers.
 */
public final class DaggerEmailBindComponent implements EmailBindComponent {
  /**
   * Cached, so the model is built on the first request and reused for the life of this component.
   */
  private Provider<EmailBindModel> emailBindModelProvider;

  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Holds the view passed to the builder. It is never null, because the setter rejects null and
   * build requires it.
   */
  private Provider<EmailBindContract.EmailBindView> view;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private DataProvider dataProvider;

  /**
   * Cached like the model provider, so every inject call on this component supplies the same
   * presenter.
   */
  private Provider<EmailBindPresenter> presenterProvider;

  private DaggerEmailBindComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Each call returns a fresh builder with nothing set, so emailBindView and appComponent must
   * both be called before build.
   */
  public static EmailBindComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The app-component providers are made first because the model and presenter factories below
    // take them as arguments.
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck wraps the factory so the model is created once, on the first get, even if
    // several threads ask.
    this.emailBindModelProvider = dagger.internal.DoubleCheck.provider(EmailBindModelFactory.create(cacheProvider, gsonProvider, applicationProvider));
    // Wraps the builder's view so it can be passed where the presenter factory expects a provider.
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    // The raw Provider cast drops the generic type check on the model argument.
    // applicationProvider is the same object the model factory received.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(EmailBindPresenterFactory.create((Provider) emailBindModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider));
  }

  @Override
  public void inject(EmailBindFragment fragment) {
    injectFragment(fragment);
    }

  private EmailBindFragment injectFragment(EmailBindFragment instance) {
    // On the first inject this get builds the model and then the presenter. Later calls return the
    // cached presenter.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements EmailBindComponent.Builder {
    private EmailBindContract.EmailBindView view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder emailBindView(EmailBindContract.EmailBindView view) {
      // Rejects null at once with a NullPointerException, so a null view fails at this call rather
      // than at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EmailBindComponent build() {
      // appComponent is checked before view, so when neither was set the message names the app
      // component.
      if(appComponent == null)
      {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      // Reached only if the view setter was never called, since that setter already rejects null.
      if(view == null)
      {
        throw new IllegalStateException(EmailBindContract.EmailBindView.class.getCanonicalName() + " must be set");
      }

      return new DaggerEmailBindComponent(this);
      }
    }

  /**
   * Supplies the repository manager. It keeps only the app component and asks it again on every
   * get, with no caching of its own.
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
      // If the app component returns null, this throws a NullPointerException with the given
      // message instead of handing null on.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies Gson to the model factory by asking the app component on each call.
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
   * Supplies the Application. This one provider instance feeds both the model factory and the
   * presenter factory.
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
   * Only the presenter factory takes this provider; the model factory does not.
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
   * Supplies the image loader to the presenter, fetched anew from the app component on each get.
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
   * Supplies the AppManager, the last argument of the presenter factory.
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
