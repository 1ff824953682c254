/*
 * Wires PwdCheckFragment to its presenter. The builder collects the AppComponent and the view, and
 * build() checks both before the private constructor runs initialize once to chain the providers.
 * Shared objects come from the AppComponent through small adapter providers that query it on each
 * get(). The model and presenter are cached by DoubleCheck, so one component hands out one of
 * each. inject() takes the presenter and stores it in the fragment through
 * SherlockFragmentMembersInjector.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.zalmerio.shelock.user.mvp.model.PwdCheckModel;
import com.zalmerio.shelock.user.mvp.model.PwdCheckModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.PwdCheckPresenter;
import com.zalmerio.shelock.user.mvp.presenter.PwdCheckPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.PwdCheckFragment;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PwdCheckComponentImpl implements PwdCheckComponent {
  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager(), and only the model
   * factory receives it.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached: the first get() builds the model and later calls return that same object.
   */
  private Provider<PwdCheckModel> pwdCheckModelProvider;

  /**
   * Wraps the view given to the builder, so every get() returns that one instance.
   */
  private Provider<PwdCheckContract.PwdCheckView> pwdCheckViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Supplies the AppManager from appComponent.appManager(), which is the presenter factory's last
   * argument.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<PwdCheckPresenter> pwdCheckPresenterProvider;

  /**
   * Only Builder.build() calls this, after checking that appComponent and the view are non-null,
   * so initialize reads them without checks.
   */
  private PwdCheckComponentImpl(Builder builder) {

    initialize(builder);

  }

  public static PwdCheckComponent.Builder builder() {
    return new Builder();
  }


  /**
   * Fields are assigned in dependency order. A factory keeps the provider references it is given,
   * so a field read before its assignment would be kept as null and would fail only at get() time.
   * Building these adapters does not query the AppComponent.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.pwdCheckModelProvider = DoubleCheck.provider(PwdCheckModelFactory.create(appManagerProvider,
        gsonProvider, applicationProvider));

    this.pwdCheckViewProvider = InstanceFactory.create(builder.pwdCheckView);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // Arguments follow the factory's parameter order: model, view, error handler, Application,
    // image loader, then AppManager.
    this.pwdCheckPresenterProvider = DoubleCheck.provider(PwdCheckPresenterFactory.create((Provider) pwdCheckModelProvider, pwdCheckViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));

  }

  @Override
  public void inject(PwdCheckFragment fragment) {
    // The presenter is cached, so two fragments injected by the same component share one
    // presenter.
    injectFragment(fragment);
  }

  private PwdCheckFragment injectFragment(PwdCheckFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, pwdCheckPresenterProvider.get());
    return instance;
  }

  /**
   * Callers reach this only through builder(), typed as PwdCheckComponent.Builder. The setters may
   * be called in any order.
   */
  private static final class Builder implements PwdCheckComponent.Builder {
    private AppComponent appComponent;

    private PwdCheckContract.PwdCheckView pwdCheckView;

    @Override
    public PwdCheckComponent build() {
      // The checks run in order, so with nothing set the message names AppComponent. With only the
      // view missing it reads "com.zalmerio.shelock.user.mvp.account.PwdCheckContract.PwdCheckView
      // must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (pwdCheckView == null) {
        throw new IllegalStateException(PwdCheckContract.PwdCheckView.class.getCanonicalName() + " must be set");
      }
      return new PwdCheckComponentImpl(this);
    }

    @Override
    public Builder view(PwdCheckContract.PwdCheckView view) {
      // A null view fails here with NullPointerException, before build() is reached. Calling it
      // again replaces the earlier view.
      this.pwdCheckView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

  }

  /**
   * Each adapter keeps the AppComponent and calls its accessor on every get() without caching. A
   * null result throws NullPointerException with the given message.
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
   * Returns the AppComponent's Gson, which goes to the model factory.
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
   * Both the model and the presenter factories get their Application from this adapter.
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
   * Feeds appComponent.rxErrorHandler() to the presenter factory.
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

  /**
   * Feeds appComponent.imageLoader() to the presenter factory.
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
