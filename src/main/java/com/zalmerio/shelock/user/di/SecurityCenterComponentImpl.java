/*
 * Wires SecurityCenterFragment to its presenter. The builder collects the AppComponent and the
 * fragment's view, and build() rejects a builder missing either. The private constructor then runs
 * initialize once to chain providers. The shared objects come through adapter providers that query
 * the AppComponent on each get(). The model and presenter are cached by DoubleCheck, so one
 * component yields one of each. inject() fetches the presenter and sets it on the fragment via
 * SherlockFragmentMembersInjector.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract;
import com.zalmerio.shelock.user.mvp.model.SecurityCenterModel;
import com.zalmerio.shelock.user.mvp.model.SecurityCenterModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.SecurityCenterPresenter;
import com.zalmerio.shelock.user.mvp.presenter.SecurityCenterPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.SecurityCenterFragment;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SecurityCenterComponentImpl implements SecurityCenterComponent {
  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager(), consumed only by the
   * model factory.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached: created on the first get() and returned unchanged afterwards.
   */
  private Provider<SecurityCenterModel> securityCenterModelProvider;

  /**
   * Holds the exact view object passed to the builder and returns it on every get().
   */
  private Provider<SecurityCenterContract.SecurityCenterView> securityCenterViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Supplies the AppManager from appComponent.appManager(), the presenter factory's final
   * argument.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<SecurityCenterPresenter> securityCenterPresenterProvider;

  /**
   * Called only from Builder.build(), which guarantees appComponent and the view are non-null.
   */
  private SecurityCenterComponentImpl(Builder builder) {

    initialize(builder);

  }

  /**
   * Returns the private Builder as SecurityCenterComponent.Builder, so callers see only the
   * interface methods.
   */
  public static SecurityCenterComponent.Builder builder() {
    return new Builder();
  }


  /**
   * Each line reads only fields assigned above it. Factories keep the provider references they
   * receive, so reordering would leave one holding null, which fails on its first get().
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The model is built from the repository manager, Gson and Application.
    this.securityCenterModelProvider = DoubleCheck.provider(SecurityCenterModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    this.securityCenterViewProvider = InstanceFactory.create(builder.securityCenterView);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // Arguments in factory order: model, view, error handler, Application, image loader,
    // AppManager.
    this.securityCenterPresenterProvider = DoubleCheck.provider(SecurityCenterPresenterFactory.create((Provider) securityCenterModelProvider, securityCenterViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));

  }

  @Override
  public void inject(SecurityCenterFragment fragment) {
    // The presenter provider is cached, so every fragment injected by this component gets the same
    // presenter.
    injectFragment(fragment);
  }

  private SecurityCenterFragment injectFragment(SecurityCenterFragment instance) {
    // The first call here creates the presenter; later calls reuse it.
    SherlockFragmentMembersInjector.injectPresenter(instance, securityCenterPresenterProvider.get());
    return instance;
  }

  /**
   * Setters return this for chaining and may be called in any order before build().
   */
  private static final class Builder implements SecurityCenterComponent.Builder {
    private AppComponent appComponent;

    private SecurityCenterContract.SecurityCenterView securityCenterView;

    @Override
    public SecurityCenterComponent build() {
      // AppComponent is checked first. With only the view missing, the message is
      // "com.zalmerio.shelock.user.mvp.account.SecurityCenterContract.SecurityCenterView must be
      // set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (securityCenterView == null) {
        throw new IllegalStateException(SecurityCenterContract.SecurityCenterView.class.getCanonicalName() + " must be set");
      }
      return new SecurityCenterComponentImpl(this);
    }

    @Override
    public Builder view(SecurityCenterContract.SecurityCenterView view) {
      // A null view throws NullPointerException here, so build() never sees a null field. A repeat
      // call replaces the view.
      this.securityCenterView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

  }

  /**
   * Each adapter calls its AppComponent accessor on every get() without caching. A null result
   * throws NullPointerException with the message shown.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gson from the AppComponent, passed to the model factory.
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
   * Application is shared by the model and presenter factories.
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

  /**
   * Image loader from the AppComponent for the presenter factory.
   */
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
