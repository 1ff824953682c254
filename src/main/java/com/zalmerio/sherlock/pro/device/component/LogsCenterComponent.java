/*
 * Injects LogsCenterFragment from LogsCenterModule and AppComponent, with the
 * MsgListContract.View2 instance handed in through the builder instead of being created by the
 * graph.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.LogsCenterModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.LogsCenterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = LogsCenterModule.class, dependencies = AppComponent.class)
public interface LogsCenterComponent {

    void inject(LogsCenterFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Every request for MsgListContract.View2 inside this component resolves to the object
         * given here; Dagger rejects null.
         */
        @BindsInstance
        Builder setModule(MsgListContract.View2 module);

        @SuppressWarnings("UnusedReturnValue")
        Builder setAppComponent(AppComponent appComponent);

        LogsCenterComponent build();
    }
}
