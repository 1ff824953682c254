/*
 * Assembles the dependencies for PartPwdAddFragment and delivers a PartPwdAddPresenter to it.
 * Callers take a builder from builder(), supply an AppComponent and a PartPwdAddContract.View, and
 * call build(); build() refuses a missing input and then runs initialize, which chains the
 * providers. Six nested provider classes ask the AppComponent for shared objects on each get().
 * DoubleCheck wraps the model and presenter providers, so each component instance creates them at
 * most once. inject(fragment) retrieves the presenter, building the model and presenter on the
 * first call, and hands it to SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartPwdAddFragment;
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
 * Every provider field is assigned once, in initialize, and never reassigned.
 */
public final class DaggerPartPwdAddComponent implements PartPwdAddComponent {
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * DoubleCheck creates the model on the first get() and returns that same model on every later
     * call.
     */
    private Provider<PartPwdAddModel> partPwdAddModelProvider;
    /**
     * Holds the PartPwdAddContract.View from the builder and returns it unchanged on each get().
     */
    private Provider<PartPwdAddContract.View> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Cached too, so one component instance gives the same presenter to every fragment it injects;
     * a fragment that needs a fresh presenter needs a new component.
     */
    private Provider<PartPwdAddPresenter> presenterProvider;

    /**
     * Reachable only through DaggerBuilder.build(), after both required inputs have been checked.
     */
    private DaggerPartPwdAddComponent(DaggerBuilder builder) {
        initialize(builder);
    }

    /**
     * Every call returns a separate builder; builders do not share state.
     */
    public static PartPwdAddComponent.Builder builder() {
        return new DaggerBuilder();
    }

    /**
     * Each provider must be assigned before the factory that consumes it: the model factory needs
     * appManagerProvider, gsonProvider and applicationProvider, and the presenter factory needs
     * the model provider and the rest. Reordering these lines would pass null into a factory. The
     * unchecked warning stems from the raw Provider cast of the model provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerBuilder builder) {
        // Only the AppComponent reference is stored; nothing is fetched from it until get() is
        // called.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // No model exists yet; one is built when the presenter provider first asks for it.
        this.partPwdAddModelProvider =
                DoubleCheck.provider(
                        PartPwdAddModelFactory.create(
                                appManagerProvider, gsonProvider, applicationProvider));
        // builder.view cannot be null here, since build() rejected that case.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // PartPwdAddPresenterFactory.create receives the six providers positionally, so their
        // order here must match its parameters.
        this.presenterProvider =
                DoubleCheck.provider(
                        PartPwdAddPresenterFactory.create(
                                (Provider) partPwdAddModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                repositoryManagerProvider));
    }

    /**
     * The first call on this component builds the model and presenter; subsequent calls reuse
     * them.
     */
    @Override
    public void inject(PartPwdAddFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Hands back the fragment it was given; inject does not use the returned value.
     */
    private PartPwdAddFragment injectFragment(PartPwdAddFragment instance) {
        // The first presenterProvider.get() builds the presenter using the model, the view and the
        // four providers backed by the AppComponent; later calls return that same presenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * A Provider of IRepositoryManager whose value comes from appComponent.repositoryManager(); it
     * is the model factory's first argument.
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
         * Queries the AppComponent anew on each call and throws NullPointerException with the
         * given message on a null result; the other five provider classes are built the same way.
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
     * A Provider of AppManager whose value comes from appComponent.appManager(); only the
     * presenter factory receives it, as its final argument.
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
     * Stores the AppComponent and the view until build(); every setter throws NullPointerException
     * on null, and repeated calls replace the earlier value.
     */
    private static final class DaggerBuilder implements PartPwdAddComponent.Builder {
        private AppComponent appComponent;

        private PartPwdAddContract.View view;

        /**
         * Same effect as setModule, returning the concrete DaggerBuilder type.
         */
        public DaggerBuilder setView(PartPwdAddContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public PartPwdAddComponent.Builder setModule(PartPwdAddContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Same effect as setAppComponent, returning the concrete DaggerBuilder type.
         */
        public DaggerBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PartPwdAddComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The setters already refuse null, so a failure here means a value was never supplied. For
         * example, builder().setAppComponent(app).build() throws IllegalStateException with
         * "com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract.View must be set".
         */
        @Override
        public PartPwdAddComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        PartPwdAddContract.View.class.getCanonicalName() + " must be set");
            }
            // The component copies what it needs during initialize and never reads the builder
            // again, so each further build() call creates an independent component.
            return new DaggerPartPwdAddComponent(this);
        }
    }
}
