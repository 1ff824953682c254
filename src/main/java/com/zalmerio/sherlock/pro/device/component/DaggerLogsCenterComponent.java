/*
 * Builds the objects that LogsCenterFragment needs and hands it a LogsCenterPresenter. A caller
 * gets a builder from builder(), sets an AppComponent and a MsgListContract.View2, then calls
 * build(), which rejects a missing value and runs initialize to chain the providers together. Six
 * small provider classes read shared objects from the AppComponent on every get(). DoubleCheck
 * wraps the model and presenter providers, so each component instance creates those at most once.
 * inject(fragment) pulls the presenter, creating the model and presenter on the first call, and
 * passes it to SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.LogsCenterModel;
import com.zalmerio.sherlock.pro.device.mvp.model.LogsCenterModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.LogsCenterPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.LogsCenterPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.LogsCenterFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per dependency; every field is assigned once in initialize and never
 * reassigned afterwards.
 */
public final class DaggerLogsCenterComponent implements LogsCenterComponent {
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * Memoized by DoubleCheck: the model is built on the first get() and that same instance is
     * returned on every later call.
     */
    private Provider<LogsCenterModel> logsCenterModelProvider;
    /**
     * Wraps the view given to the builder, so get() returns that one object every time.
     */
    private Provider<MsgListContract.View2> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Also memoized, so injecting two fragments through one component instance gives both the same
     * presenter; a fragment that needs its own presenter needs a newly built component.
     */
    private Provider<LogsCenterPresenter> presenterProvider;

    /**
     * Private, so instances come only from DaggerBuilder.build(), which has already checked that
     * both required values are present.
     */
    private DaggerLogsCenterComponent(DaggerBuilder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh builder, and builders share no state.
     */
    public static LogsCenterComponent.Builder builder() {
        return new DaggerBuilder();
    }

    /**
     * Order matters here: the model factory takes appManagerProvider, gsonProvider and
     * applicationProvider, and the presenter factory takes the model provider plus the rest, so
     * each provider must be assigned before the factory that receives it, or that factory would
     * get null. The unchecked warning comes from the raw Provider cast of the model provider
     * below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerBuilder builder) {
        // These wrappers only keep the AppComponent reference; nothing is read from it until a
        // get() call.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Nothing is constructed yet; the model is made lazily the first time the presenter
        // provider asks for it.
        this.logsCenterModelProvider =
                DoubleCheck.provider(
                        LogsCenterModelFactory.create(
                                appManagerProvider, gsonProvider, applicationProvider));
        // builder.view is non-null here because build() checked it.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // The six providers must be passed in the order LogsCenterPresenterFactory.create declares
        // its parameters.
        this.presenterProvider =
                DoubleCheck.provider(
                        LogsCenterPresenterFactory.create(
                                (Provider) logsCenterModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                repositoryManagerProvider));
    }

    /**
     * The first call on this component creates the model and presenter; later calls reuse them.
     */
    @Override
    public void inject(LogsCenterFragment centerFragment) {
        injectFragment(centerFragment);
    }

    /**
     * Returns the same fragment it received; inject ignores the return value.
     */
    private LogsCenterFragment injectFragment(LogsCenterFragment instance) {
        // On its first call, presenterProvider.get() builds the presenter from the model, the view
        // and the four AppComponent-backed providers; later calls return the cached presenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Typed as a Provider of IRepositoryManager and fed from appComponent.repositoryManager(); the
     * model factory receives it as its first argument.
     */
    private static class AppManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideAppManager();
        }

        /**
         * Reads the AppComponent on every call without caching, and throws NullPointerException
         * with the given message if it returns null; the other five provider classes follow the
         * same pattern.
         */
        public IRepositoryManager provideAppManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideRxErrorHandler();
        }

        public RxErrorHandler provideRxErrorHandler() {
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
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(
                    appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Typed as a Provider of AppManager and fed from appComponent.appManager(); only the presenter
     * factory receives it, as its last argument.
     */
    private static class RepositoryManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideRepositoryManager();
        }

        public AppManager provideRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs; each setter throws NullPointerException on a null
     * argument, and calling a setter again overwrites the earlier value.
     */
    private static final class DaggerBuilder implements LogsCenterComponent.Builder {
        private AppComponent appComponent;

        private MsgListContract.View2 view;

        /**
         * Has the same effect as setModule, but returns the concrete DaggerBuilder type.
         */
        public DaggerBuilder setView(MsgListContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public LogsCenterComponent.Builder setModule(MsgListContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Has the same effect as setAppComponent, but returns the concrete DaggerBuilder type.
         */
        public DaggerBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LogsCenterComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The setters already reject null, so these checks only catch a value that was never set.
         * For example, builder().setModule(view).build() without setAppComponent throws
         * IllegalStateException with "com.jess.arms.di.component.AppComponent must be set".
         */
        @Override
        public LogsCenterComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        MsgListContract.View2.class.getCanonicalName() + " must be set");
            }
            // The builder's fields are read only inside initialize, so changing the builder later
            // does not affect this component; calling build() again creates a second, independent
            // component.
            return new DaggerLogsCenterComponent(this);
        }
    }
}
