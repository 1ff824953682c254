/*
 * Builds the object graph that gives SmartKeyAddingFragment its presenter. The Builder collects a
 * SmartKeyAddingModule and an AppComponent, the constructor wires every provider once, and inject
 * hands over the presenter. App-wide objects come from AppComponent through small adapter
 * providers. The model, interactor, view and presenter are wrapped in DoubleCheck, so each is
 * created at most once per component instance.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddingModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddingModule;
import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddingViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddingModel;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddingModel_Factory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddingPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddingPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SmartKeyAddingFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSmartKeyAddingComponent implements SmartKeyAddingComponent {
  /**
   * Cached concrete model, built from the repository manager, Gson and Application adapters and
   * then fed to the interactor provider.
   */
  private Provider<SmartKeyAddingModel> smartKeyAddingModelProvider;

  /**
   * Cached view taken from the module; this same instance goes to the presenter.
   */
  private Provider<SmartKeyAddContract.View2> smartKeyAddingViewProvider;

  /**
   * The model under its contract type, produced by the module from the concrete model provider, so
   * the presenter factory receives SmartKeyAddContract.Model.
   */
  private Provider<SmartKeyAddContract.Model> smartKeyAddingInteractorProvider;

  /**
   * Single presenter per component: every inject through this component receives the same
   * instance.
   */
  private Provider<SmartKeyAddingPresenter> presenterProvider;

  /**
   * These adapter providers cache nothing, so each get() asks AppComponent again.
   */
  private GsonProvider gsonProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerSmartKeyAddingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because a provider field that is still unassigned would be passed to a
   * factory as null. The model needs the three adapters above it, the interactor needs the model,
   * and the presenter needs all six of its inputs.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.smartKeyAddingModelProvider =
        DoubleCheck.provider(
            SmartKeyAddingModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.smartKeyAddingInteractorProvider =
        DoubleCheck.provider(
            SmartKeyAddingModelFactory.create(
                builder.module, smartKeyAddingModelProvider));

    this.smartKeyAddingViewProvider =
        DoubleCheck.provider(SmartKeyAddingViewFactory.create(builder.module));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            SmartKeyAddingPresenterFactory.create(
                smartKeyAddingInteractorProvider,
                smartKeyAddingViewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Delegates to the private helper and discards the fragment it returns.
   */
  @Override
  public void inject(SmartKeyAddingFragment smartKeyAddingFragment) {
    injectSmartKeyAddingFragment(smartKeyAddingFragment);
  }

  /**
   * Passes presenterProvider.get() to SherlockFragmentMembersInjector, so two fragments injected
   * by one component share one presenter.
   */
  private SmartKeyAddingFragment injectSmartKeyAddingFragment(
      SmartKeyAddingFragment smartKeyAddingFragment) {
    SherlockFragmentMembersInjector.injectPresenter(smartKeyAddingFragment, presenterProvider.get());
    return smartKeyAddingFragment;
  }

  /**
   * Both setters reject null at once, and build rejects any input that was left unset.
   */
  public static final class Builder {
    private SmartKeyAddingModule module;

    private AppComponent appComponent;

    private Builder() {}

    public SmartKeyAddingComponent build() {
      // Example: builder().setAppComponent(app).build() with no setModule call throws
      // IllegalStateException naming SmartKeyAddingModule. The module is checked first, so when
      // both inputs are missing only the module is reported.
      if (module == null) {
        throw new IllegalStateException(
            SmartKeyAddingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmartKeyAddingComponent(this);
    }

    public Builder setModule(SmartKeyAddingModule module) {
      // checkNotNull throws NullPointerException, so a null module fails here and not later in
      // build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.gson() to a Provider; a null return becomes a NullPointerException
   * carrying the given message.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for the repository manager used by the model.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RxErrorHandler that the presenter factory receives.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Application is shared by both the model factory and the presenter factory.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
