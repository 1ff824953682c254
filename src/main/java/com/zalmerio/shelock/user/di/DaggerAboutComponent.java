/*
 * Implements AboutComponent by building its provider graph once, at construction. The builder
 * gathers an AppComponent and a view, initialize creates a provider for each dependency, and
 * inject asks for the presenter and hands it to the fragment. The model and presenter providers
 * are wrapped in DoubleCheck, so one component instance makes at most one AboutModel and one
 * AboutPresenter. Each nested provider forwards to one AppComponent getter on every get and fails
 * on null.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.AboutContract;
import com.zalmerio.shelock.user.mvp.model.AboutModel;
import com.zalmerio.shelock.user.mvp.model.AboutModel_Factory;
import com.zalmerio.shelock.user.mvp.presenter.AboutPresenter;
import com.zalmerio.shelock.user.mvp.presenter.AboutPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.AboutFragment;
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

public final class DaggerAboutComponent implements AboutComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AboutModel> aboutModelProvider;

  private Provider<AboutContract.AboutView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<AboutPresenter> aboutPresenterProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static AboutComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the factories that take them: repository, Gson and application
   * come before the model, and the view and shared objects come before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first AboutModel created and returns it on every later get.
    this.aboutModelProvider =
        DoubleCheck.provider(
            AboutModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // Wraps the view given to the builder, so each get returns that same object.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // The raw Provider cast fits the model provider to the factory's parameter type;
    // applicationProvider is reused here after also feeding the model.
    this.aboutPresenterProvider =
        DoubleCheck.provider(
            AboutPresenterFactory.create(
                (Provider) aboutModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(AboutFragment fragment) {
    injectAboutFragment(fragment);
  }

  /**
   * The presenter is created on the first call only; a second fragment injected by the same
   * component receives the same presenter.
   */
  private AboutFragment injectAboutFragment(AboutFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
    return instance;
  }

  /**
   * The setters reject null arguments, and build then rejects any value that was never set.
   */
  private static final class Builder implements AboutComponent.Builder {
    private AppComponent appComponent;

    private AboutContract.AboutView view;

    @Override
    public AboutComponent build() {
      // For example, view(v).build() with no appComponent call throws IllegalStateException whose
      // message is the AppComponent canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AboutContract.AboutView.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AboutContract.AboutView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Calls appManager() again on each get; checkNotNull throws NullPointerException with the
   * message below if it returns null.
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
   * Reads imageLoader() each time get is called, with the same null check.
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
   * Feeds the presenter factory only; rxErrorHandler() is not read when the component is built.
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
   * Shared by the model and presenter factories, with each get calling application() again.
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
   * Used only by the model factory; the presenter factory is given no Gson.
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
   * Supplies the model factory's repository manager; a null from repositoryManager() throws on
   * get, never during build.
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
