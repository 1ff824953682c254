/*
 * Puts a KeyShareAccessTypeTimePresenter into KeyShareAccessTypeTimeFragment, following the shape
 * of a Dagger component. The Builder takes a KeyShareAccessTypeModule and an AppComponent, and
 * build() refuses to continue if either is missing. initialize wires adapters over AppComponent
 * into a cached model, the module's PlaceholderContract.Model and View2 bindings, and a cached
 * presenter. Injection is then a single presenterProvider.get() followed by
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTimeModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareAccessTypeTimeModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTimePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTimePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareAccessTypeTimeFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The provider fields are set once in initialize and never reassigned.
 */
public final class KeyShareAccessTypeTimeComponentImpl implements KeyShareAccessTypeTimeComponent {
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<KeyShareAccessTypeTimeModel> modelProvider;

  private Provider<PlaceholderContract.Model> serviceProvider;

  private Provider<PlaceholderContract.View2> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<KeyShareAccessTypeTimePresenter> presenterProvider;

  /**
   * Only Builder.build() calls this, after confirming that module and appComponent are non-null.
   */
  private KeyShareAccessTypeTimeComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order follows the dependency order: a provider has to exist before any factory
   * that takes it. Wrapping in DoubleCheck delays creation to the first get() and then keeps the
   * same instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The model is cached per component and is built from the repository manager, Gson and
    // Application adapters.
    this.modelProvider = DoubleCheck.provider(KeyShareAccessTypeTimeModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // Despite its name, KeyShareAccessTypeModelFactory yields the
    // PlaceholderContract.Model binding from the module, wrapping the single cached
    // model.
    this.serviceProvider = DoubleCheck.provider(KeyShareAccessTypeModelFactory.create(builder.module, modelProvider));

    // The PlaceholderContract.View2 comes from the module passed to setModule and is cached after
    // first use.
    this.viewProvider = DoubleCheck.provider(KeyShareAccessTypeViewFactory.create(builder.module));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // Presenter inputs are the cached binding and view plus four AppComponent adapters. Caching
    // means repeated inject() calls on one component share a presenter.
    this.presenterProvider = DoubleCheck.provider(KeyShareAccessTypeTimePresenterFactory.create(serviceProvider, viewProvider, errorHandlerProvider,
        applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(KeyShareAccessTypeTimeFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first call creates the presenter chain and later calls reuse it. The returned fragment is
   * ignored by inject().
   */
  private KeyShareAccessTypeTimeFragment injectFragment(KeyShareAccessTypeTimeFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The module type here is KeyShareAccessTypeModule, the class whose static factories produce the
   * binding and view above.
   */
  public static final class Builder {
    private KeyShareAccessTypeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks module before appComponent and throws IllegalStateException naming the first missing
     * one.
     */
    public KeyShareAccessTypeTimeComponent build() {
      if (module == null) {
        throw new IllegalStateException(KeyShareAccessTypeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KeyShareAccessTypeTimeComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException immediately for null, so a bad value never reaches
     * build().
     */
    public Builder setModule(KeyShareAccessTypeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the IRepositoryManager that appComponent.repositoryManager() returns, used only by
   * the model factory.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Uncached: each call reaches AppComponent again, and a null result throws
      // NullPointerException with this message. The sibling adapters do the same.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppManager from appComponent.appManager() as the presenter factory's last
   * argument.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
