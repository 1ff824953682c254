/*
 * Assembles what the add-password fragment needs. A public Builder takes an AddPwdModule and the
 * AppComponent, and initialize links AppComponent getters into a cached concrete model. The module
 * then exposes that model as PasswordContract.Model, also supplies the view, and a cached
 * presenter sits at the end. inject sets that presenter on the fragment. The nested providers
 * forward single AppComponent getters and reject null. build fails unless both inputs are present,
 * and the model, view and presenter are each created once per component on first use.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AddPwdModule;
import com.zalmerio.sherlock.pro.device.di.module.AddPwdModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.AddPwdViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddPwdModel;
import com.zalmerio.sherlock.pro.device.mvp.model.AddPwdModel_Factory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddPwdPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddPwdPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddPwdFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddPwdComponent2 implements AddPwdComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> getCacheManagerProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<Application> getApplicationProvider;

  /**
   * Cached concrete model; the repository manager, Gson and Application are fetched only when it
   * is first built.
   */
  private Provider<AddPwdModel> addPwdModelProvider;

  /**
   * Cached PasswordContract.Model produced by the module's factory from the concrete model
   * provider.
   */
  private Provider<PasswordContract.Model> modelProvider;

  /**
   * Cached view supplied by the module through AddPwdViewFactory.
   */
  private Provider<PasswordContract.View2> viewProvider;

  private Provider<RxErrorHandler> getRxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> getImageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> getAppManagerProvider;

  /**
   * Cached presenter at the end of the chain; its first get triggers creation of the model and
   * view as well.
   */
  private Provider<AddPwdPresenter> addPwdPresenterProvider;

  /**
   * Private; only Builder.build calls it, after its null checks have passed.
   */
  private AddPwdComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * Exposes the concrete Builder, whose setters are module and appComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory receives it: AppComponent providers first, then
   * the concrete model, then the contract model and view, and the presenter last. Moving the
   * presenter line up would give its factory null providers.
   */
  private void initialize(final Builder builder) {
    this.getCacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    this.getGsonProvider = new GsonProvider(builder.appComponent);
    this.getApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.addPwdModelProvider = DoubleCheck.provider(AddPwdModel_Factory.create(getCacheManagerProvider, getGsonProvider, getApplicationProvider));
    // The module instance is shared by the model and view factories.
    this.modelProvider = DoubleCheck.provider(AddPwdModelFactory.create(builder.module, addPwdModelProvider));
    this.viewProvider = DoubleCheck.provider(AddPwdViewFactory.create(builder.module));
    this.getRxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.getImageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.getAppManagerProvider = new AppManagerProvider(builder.appComponent);
    this.addPwdPresenterProvider = DoubleCheck.provider(AddPwdPresenterFactory.create(modelProvider, viewProvider, getRxErrorHandlerProvider, getApplicationProvider, getImageLoaderProvider, getAppManagerProvider));
  }

  @Override
  public void inject(AddPwdFragment fragment) {
    // Ignores the fragment returned by the helper.
    injectAddPwdFragment(fragment);
  }

  /**
   * One component hands every fragment it injects the same presenter. For example, two inject
   * calls cause one model build and one presenter build.
   */
  private AddPwdFragment injectAddPwdFragment(AddPwdFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, addPwdPresenterProvider.get());
    return instance;
  }

  /**
   * Reachable only through AddPwdComponent2.builder() because the constructor is private.
   */
  public static final class Builder {
    private AddPwdModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with NullPointerException, and a second call overwrites the first
     * module.
     */
    public Builder module(AddPwdModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddPwdComponent build() {
      // The module is checked first, so a builder with nothing set reports AddPwdModule as
      // missing.
      if (module == null) {
        throw new IllegalStateException(AddPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddPwdComponent2(this);
    }
  }

  /**
   * Like the providers that follow, this calls its AppComponent getter on every get, caches
   * nothing, and throws NullPointerException with the message when the getter yields null.
   */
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

  /**
   * Needed by both the concrete model factory and the presenter factory.
   */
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

  /**
   * Consumed only by the concrete model factory.
   */
  private static class CacheManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    CacheManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This, the image loader and the app manager providers are consumed only by the presenter
   * factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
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

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
