/*
 * Builds the presenter for FingerprintAndPwdListFragment from services held by an AppComponent
 * plus a FingerprintAndPwdListModule. A Builder collects both inputs, and build() refuses to go on
 * unless each is set. The constructor then lays out a graph of providers in initialize without
 * creating any dependency yet. The first inject call pulls presenterProvider, which in turn pulls
 * the module bindings, the model and the AppComponent services. DoubleCheck makes the model, both
 * module bindings and the presenter single instances for the life of one component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.FingerprintAndPwdListBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.FingerprintAndPwdListModule;
import com.zalmerio.sherlock.pro.device.di.module.FingerprintAndPwdListViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FingerprintAndPwdListModel;
import com.zalmerio.sherlock.pro.device.mvp.model.FingerprintAndPwdListModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FingerprintAndPwdListPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FingerprintAndPwdListPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FingerprintAndPwdListFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFingerprintAndPwdListComponent implements FingerprintAndPwdListComponent {
  /**
   * Thin adapters over AppComponent; they are not wrapped in DoubleCheck, so every get asks
   * appComponent again and throws NullPointerException with the given message if it answers null.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached model, created at most once per component from the repository manager, Gson and
   * Application providers.
   */
  private Provider<FingerprintAndPwdListModel> modelProvider;

  /**
   * Holds the FingerAndPwdContract.Model that the module's binding factory builds from the cached
   * model, so it needs both builder.module and modelProvider.
   */
  private Provider<FingerAndPwdContract.Model> viewProvider;

  /**
   * Holds the View2 that the module supplies on its own, with no other dependency.
   */
  private Provider<FingerAndPwdContract.View2> bindingProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private ExtraProvider extraProvider;

  /**
   * Top of the graph and the only provider read outside initialize; every other provider is
   * reached through it.
   */
  private Provider<FingerprintAndPwdListPresenter> presenterProvider;

  /**
   * Reached only from Builder.build, which has already checked that module and appComponent are
   * non-null, so initialize can read both fields directly.
   */
  private DaggerFingerprintAndPwdListComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each field must be assigned before it is passed to a factory, or that
   * factory would receive null. The three AppComponent adapters come first, the model before the
   * binding that consumes it, and the presenter last.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(FingerprintAndPwdListModelFactory.create(appManagerProvider, gsonProvider,
        applicationProvider));
    // DoubleCheck means the module's binding method runs once, on the first get, and later calls
    // return that same object.
    this.viewProvider = DoubleCheck.provider(FingerprintAndPwdListBindingFactory.create(builder.module, modelProvider));
    this.bindingProvider = DoubleCheck.provider(FingerprintAndPwdListViewFactory.create(builder.module));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.extraProvider =
        new ExtraProvider(builder.appComponent);
    // The presenter factory takes six providers in this fixed order; applicationProvider is the
    // same instance the model factory received.
    this.presenterProvider =
        DoubleCheck.provider(FingerprintAndPwdListPresenterFactory.create(
          viewProvider,
          bindingProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          extraProvider));
  }

  @Override
  public void inject(FingerprintAndPwdListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * On first use presenterProvider.get() runs the whole chain: presenter factory, then the
   * binding, then the model, then the AppComponent lookups. A second inject, even on another
   * fragment, receives the same presenter because of DoubleCheck.
   */
  private FingerprintAndPwdListFragment injectFragment(FingerprintAndPwdListFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once and build rejects missing values, so a component is never built
   * with only one of its two inputs.
   */
  public static final class Builder {
    private FingerprintAndPwdListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so when both are missing the exception names
     * FingerprintAndPwdListModule.
     */
    public FingerprintAndPwdListComponent build() {
      if (module == null) {
        throw new IllegalStateException(FingerprintAndPwdListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFingerprintAndPwdListComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null; returning this allows
     * chaining, as in builder().setModule(m).setAppComponent(c).build().
     */
    public Builder setModule(FingerprintAndPwdListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Hands the presenter factory the AppManager from appComponent.appManager(); the raw Provider
   * type makes get return Object while provide keeps the concrete type.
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

  /**
   * Passes appComponent.imageLoader() to the presenter factory only; the model does not use it.
   */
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
   * Feeds the model factory with appComponent.repositoryManager(), an IRepositoryManager, which is
   * a different object from the AppManager that ExtraProvider supplies.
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
