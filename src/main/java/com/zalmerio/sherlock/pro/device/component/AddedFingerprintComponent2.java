/*
 * Builds the object graph that gives an AddedFingerprintFragment its presenter. The Builder
 * collects an AddedFingerprintModule and an AppComponent, initialize wires factories into
 * providers, and inject hands the fragment a presenter. Shared objects (repository manager, Gson,
 * Application, RxErrorHandler) come from the AppComponent through small adapter providers. The
 * model, contract model, view and presenter are each wrapped in DoubleCheck, so one component
 * creates each of them at most once. No model or presenter exists until inject first asks for the
 * presenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintModule;
import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedFingerprintModel;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedFingerprintModel_Factory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedFingerprintPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedFingerprintPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedFingerprintFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddedFingerprintComponent2 implements AddedFingerprintComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached provider of the concrete model. It feeds the module's contract-model binding, not the
   * presenter directly.
   */
  private Provider<AddedFingerprintModel> addedFingerprintModel;

  private Provider<FingerprintContract.Model> addedFingerprintContractModel;

  /**
   * The view provider takes only the module as input and needs nothing from the AppComponent.
   */
  private Provider<FingerprintContract.View2> addedFingerprintContractView;

  private RxErrorHandlerProvider errorHandlerProvider;

  private Provider<AddedFingerprintPresenter> addedFingerprintPresenter;

  /**
   * Only Builder.build calls this constructor, and only after both inputs are checked, so
   * initialize can read the builder fields without null checks.
   */
  private AddedFingerprintComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider objects passed to it at this moment, so a provider must be
   * assigned before any line that uses it. Moving the presenter assignment above the model lines
   * would hand it null fields. These lines only link providers and create no model or presenter.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck keeps the result of the first get(), so the model is created once per component
    // and reused after that.
    this.addedFingerprintModel =
        dagger.internal.DoubleCheck.provider(
            AddedFingerprintModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.addedFingerprintContractModel =
        dagger.internal.DoubleCheck.provider(
            AddedFingerprintModelFactory.create(
                builder.addedFingerprintModule, addedFingerprintModel));
    this.addedFingerprintContractView =
        dagger.internal.DoubleCheck.provider(AddedFingerprintViewFactory.create(builder.addedFingerprintModule));
    this.errorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // The presenter receives the contract model and view rather than the concrete model, plus the
    // error handler and Application taken from the AppComponent.
    this.addedFingerprintPresenter =
        dagger.internal.DoubleCheck.provider(
            AddedFingerprintPresenterFactory.create(
                addedFingerprintContractModel,
                addedFingerprintContractView,
                errorHandlerProvider,
                applicationProvider));
  }

  /**
   * Every call injects the same cached presenter, so two fragments injected by one component share
   * one presenter.
   */
  @Override
  public void inject(AddedFingerprintFragment addedFingerprintFragment) {
    injectAddedFingerprintFragment(addedFingerprintFragment);
  }

  private AddedFingerprintFragment injectAddedFingerprintFragment(
      AddedFingerprintFragment instance) {
    // The first get() here resolves the whole chain through the providers set up in initialize:
    // the model, the contract model, the view, and then the presenter.
    SherlockFragmentMembersInjector.injectPresenter(
        instance, addedFingerprintPresenter.get());
    return instance;
  }

  /**
   * Both setters must be called before build. A setter throws NullPointerException at once on
   * null. build checks the module first and then the AppComponent, throwing IllegalStateException
   * naming the missing class. For example, builder().appComponent(app).build() fails on
   * AddedFingerprintModule.
   */
  public static final class Builder {
    private AddedFingerprintModule addedFingerprintModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    public AddedFingerprintComponent build() {
      if (addedFingerprintModule == null) {
        throw new IllegalStateException(
            AddedFingerprintModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddedFingerprintComponent2(this);
    }

    public Builder addedFingerprintModule(AddedFingerprintModule addedFingerprintModule) {
      this.addedFingerprintModule = Preconditions.checkNotNull(addedFingerprintModule);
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
     * Queries the AppComponent on every call, with no caching at this level. A null result raises
     * NullPointerException with the message below. Single creation is handled by the DoubleCheck
     * wrappers that use this adapter.
     */
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as the repository manager, for the AppComponent's Gson.
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the Application. The same instance is passed to both the model factory and the
   * presenter factory.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the RxErrorHandler. Only the presenter factory receives it.
   */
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
}
