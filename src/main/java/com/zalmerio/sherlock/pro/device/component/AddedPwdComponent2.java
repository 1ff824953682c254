/*
 * Builds the object graph that injects a presenter into an AddedPwdFragment. The Builder requires
 * an AddedPwdModule and an AppComponent. initialize then links adapter providers for app-wide
 * objects (repository manager, Gson, Application, RxErrorHandler, ImageLoader, AppManager) with
 * DoubleCheck-cached providers for the model, the CryptogramContract model and view, and the
 * presenter. Calling inject asks for the presenter, and the first such request creates the cached
 * objects along the chain. Later requests reuse them for the life of the component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AddedPwdModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.AddedPwdModule;
import com.zalmerio.sherlock.pro.device.di.module.AddedPwdViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedPwdModel;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedPwdModel_Factory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedPwdPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedPwdPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedPwdFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedPwdComponent2 implements AddedPwdComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Single cached concrete model. It is consumed only by the module's contract-model binding.
   */
  private Provider<AddedPwdModel> addedPwdModel;

  private Provider<CryptogramContract.Model> addedPwdContractModel;

  /**
   * View provider built from the module alone. The view does not depend on the AppComponent.
   */
  private Provider<CryptogramContract.View2> addedPwdContractView;

  private RxErrorHandlerProvider errorHandlerProvider;

  /**
   * This adapter and the next one serve only the presenter; the model never receives them.
   */
  private ImageLoaderProvider imageLoaderProvider;

  private CacheManagerProvider cacheManagerProvider;

  private Provider<AddedPwdPresenter> addedPwdPresenter;

  /**
   * Reached only through Builder.build, which has already verified that both inputs are set.
   */
  private AddedPwdComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order. Each create call captures the provider references
   * it is given, so a provider that is still null at that point would stay null inside the
   * factory. The three AppComponent adapters come first because the model needs them, and the
   * presenter comes last because it needs almost everything else.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so that repeated get() calls return the first model created instead
    // of building a new one.
    this.addedPwdModel =
        dagger.internal.DoubleCheck.provider(
            AddedPwdModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.addedPwdContractModel =
        dagger.internal.DoubleCheck.provider(AddedPwdModelFactory.create(builder.addedPwdModule, addedPwdModel));
    this.addedPwdContractView =
        dagger.internal.DoubleCheck.provider(AddedPwdViewFactory.create(builder.addedPwdModule));
    this.errorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.cacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    // The presenter takes six providers. It receives the contract-typed model and view, not
    // AddedPwdModel itself, together with four objects from the AppComponent.
    this.addedPwdPresenter =
        dagger.internal.DoubleCheck.provider(
            AddedPwdPresenterFactory.create(
                addedPwdContractModel,
                addedPwdContractView,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                cacheManagerProvider));
  }

  /**
   * Because the presenter provider is cached, injecting several fragments with one component gives
   * them all the same presenter.
   */
  @Override
  public void inject(AddedPwdFragment addedPwdFragment) {
    injectAddedPwdFragment(addedPwdFragment);
  }

  private AddedPwdFragment injectAddedPwdFragment(AddedPwdFragment instance) {
    // The first call to get() triggers construction down the chain; later calls return the stored
    // presenter.
    SherlockFragmentMembersInjector.injectPresenter(instance, addedPwdPresenter.get());
    return instance;
  }

  /**
   * Holds the two required inputs. Each setter rejects null immediately with NullPointerException,
   * and build rejects a missing input with IllegalStateException. The module is checked first, so
   * a builder with neither input set reports AddedPwdModule.
   */
  public static final class Builder {
    private AddedPwdModule addedPwdModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    public AddedPwdComponent build() {
      if (addedPwdModule == null) {
        throw new IllegalStateException(AddedPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddedPwdComponent2(this);
    }

    public Builder addedPwdModule(AddedPwdModule addedPwdModule) {
      this.addedPwdModule = Preconditions.checkNotNull(addedPwdModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls repositoryManager() on the AppComponent each time, with nothing stored here. A null
     * return throws NullPointerException with the message shown.
     */
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Same adapter pattern, for the shared Gson instance.
     */
    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The Application from this adapter goes to both the model and the presenter.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider
      implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Adapter for the AppComponent's ImageLoader. It follows the same null check as the others.
     */
    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AppComponent's AppManager. The presenter factory receives it as its last
     * argument.
     */
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
