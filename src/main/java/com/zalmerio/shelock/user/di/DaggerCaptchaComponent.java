/*
 * Implements CaptchaComponent. Its builder collects an AppComponent and a CaptchaView, the private
 * constructor runs initialize to wire one provider per dependency, and inject fetches a presenter
 * and sets it on the fragment. The model and presenter providers sit behind DoubleCheck, so one
 * component yields a single CaptchaModel and a single CaptchaPresenter however many injections
 * happen. The nested providers fetch shared objects from AppComponent on each get and throw if any
 * comes back null.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract;
import com.zalmerio.shelock.user.mvp.model.CaptchaModel;
import com.zalmerio.shelock.user.mvp.model.CaptchaModel_Factory;
import com.zalmerio.shelock.user.mvp.presenter.CaptchaPresenter;
import com.zalmerio.shelock.user.mvp.presenter.CaptchaPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCaptchaComponent implements CaptchaComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<CaptchaModel> captchaModelProvider;

  private Provider<CaptchaContract.CaptchaView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<CaptchaPresenter> captchaPresenterProvider;

  /**
   * Reachable only through Builder.build, so builder.appComponent and builder.view are non-null by
   * the time initialize reads them.
   */
  private DaggerCaptchaComponent(Builder builder) {
    initialize(builder);
  }

  public static CaptchaComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A factory can be created only after the providers it takes, so the three model inputs come
   * first, then the model, view and shared-object providers, and last the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Wrapped in DoubleCheck, so the model is built once, on first demand, and then reused.
    this.captchaModelProvider =
        DoubleCheck.provider(
            CaptchaModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // Every get on this provider returns the exact CaptchaView given to the builder.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // The raw Provider cast lets the model provider be passed where the factory's parameter type
    // differs; applicationProvider is the same object the model factory received.
    this.captchaPresenterProvider =
        DoubleCheck.provider(
            CaptchaPresenterFactory.create(
                (Provider) captchaModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(CaptchaFragment fragment) {
    injectCaptchaFragment(fragment);
  }

  /**
   * The first call creates the presenter through the factory; later calls, even for another
   * fragment, receive that cached presenter.
   */
  private CaptchaFragment injectCaptchaFragment(CaptchaFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, captchaPresenterProvider.get());
    return instance;
  }

  /**
   * The two setters can be called in either order and fail fast on null; build checks that both
   * were called.
   */
  private static final class Builder implements CaptchaComponent.Builder {
    private AppComponent appComponent;

    private CaptchaContract.CaptchaView view;

    @Override
    public CaptchaComponent build() {
      // Checked before the view, so if both are missing the message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            CaptchaContract.CaptchaView.class.getCanonicalName() + " must be set");
      }
      return new DaggerCaptchaComponent(this);
    }

    @Override
    public Builder view(CaptchaContract.CaptchaView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get reads appManager() again; a null result becomes a NullPointerException carrying the
   * message shown.
   */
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

  /**
   * Forwards to imageLoader() on each get under the same non-null rule.
   */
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
   * Handed only to the presenter factory; rxErrorHandler() is not called when the component is
   * built.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One instance serves both the model and presenter factories, and application() is read on each
   * get.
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

  /**
   * Only the model factory takes this Gson provider.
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
   * Supplies the repository manager to the model factory; a null getter result throws on get,
   * never during build.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
