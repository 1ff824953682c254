/*
 * Injects a KeyManagePresenter into KeyManageFragment, built from a KeyManageModule together with
 * AppComponent services. Builder accepts the two inputs, build() throws if either is absent, and
 * the constructor links providers in initialize without creating objects. The first inject pulls
 * the presenter, which pulls the DevicePermissionContract bindings from the module and, through
 * them, the KeyManageModel, which reads the repository manager, Gson and Application from
 * AppComponent. DoubleCheck makes the model, the two bindings and the presenter one-per-component
 * values.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManagePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManagePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerKeyManageComponent implements KeyManageComponent {
  /**
   * Forwarders to appComponent with a null check on every get; nothing is cached in them.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Lazily built once from the repository manager, Gson and Application adapters.
   */
  private Provider<KeyManageModel> modelProvider;

  /**
   * The DevicePermissionContract.Model produced by KeyManageBindingFactory from builder.module and
   * the cached KeyManageModel.
   */
  private Provider<DevicePermissionContract.Model> viewProvider;

  /**
   * The DevicePermissionContract.View2 produced by KeyManageViewFactory from builder.module alone.
   */
  private Provider<DevicePermissionContract.View2> bindingProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private ExtraProvider extraProvider;

  /**
   * Read by injectFragment; it reaches every other provider through its factory.
   */
  private Provider<KeyManagePresenter> presenterProvider;

  /**
   * Only Builder.build calls this, after both inputs have been verified non-null.
   */
  private DaggerKeyManageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies: adapters, then the model, then the bindings that
   * use it, then the presenter, so each factory receives providers that already exist.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(KeyManageModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // Because of DoubleCheck the module's binding method runs only on the first get, and that call
    // also triggers the model's creation.
    this.viewProvider = DoubleCheck.provider(KeyManageBindingFactory.create(builder.module, modelProvider));
    this.bindingProvider = DoubleCheck.provider(KeyManageViewFactory.create(builder.module));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.extraProvider =
        new ExtraProvider(builder.appComponent);
    // applicationProvider is passed both here and to the model factory; the other three adapters
    // here are used only by the presenter.
    this.presenterProvider =
        DoubleCheck.provider(KeyManagePresenterFactory.create(
          viewProvider,
          bindingProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          extraProvider));
  }

  @Override
  public void inject(KeyManageFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first get creates the presenter and everything under it; later injects receive that same
   * presenter instance.
   */
  private KeyManageFragment injectFragment(KeyManageFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both fields start null; build relies on that to detect a missing setter call.
   */
  public static final class Builder {
    private KeyManageModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * With neither input set, the IllegalStateException names KeyManageModule, since it is checked
     * first.
     */
    public KeyManageComponent build() {
      if (module == null) {
        throw new IllegalStateException(KeyManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerKeyManageComponent(this);
    }

    /**
     * Throws NullPointerException on a null module and returns this for chaining.
     */
    public Builder setModule(KeyManageModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provides appComponent.appManager(), the AppManager given to the presenter as its last
   * argument.
   */
  private static class ExtraProvider implements Provider {
    private final AppComponent appComponent;

    ExtraProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.AppManager provide() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader provide() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  /**
   * Fetches the RxErrorHandler from appComponent on every get; nothing is stored.
   */
  private static class ErrorHandlerProvider implements Provider {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler provide() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class ApplicationProvider implements Provider {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application provide() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class GsonProvider implements Provider {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  /**
   * Provides appComponent.repositoryManager() to the model factory, null-checked on each call.
   */
  private static class AppManagerProvider implements Provider {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.IRepositoryManager provide() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }
}
