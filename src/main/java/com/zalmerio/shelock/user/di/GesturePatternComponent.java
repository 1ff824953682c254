/*
 * Fragment-scoped Dagger component that injects GesturePatternFragment. It combines
 * GesturePatternModule bindings, the objects AppComponent exports and a view instance supplied
 * through its builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.GesturePatternModule;
import com.zalmerio.shelock.user.mvp.account.GesturePatternContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.GesturePatternFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GesturePatternModule.class, dependencies = AppComponent.class)
public interface GesturePatternComponent {
    void inject(GesturePatternFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Both builder methods must be called before build; anything in the graph asking for
         * GesturePatternView receives this same object.
         */
        @BindsInstance
        Builder view(GesturePatternContract.GesturePatternView view);

        Builder appComponent(AppComponent appComponent);

        GesturePatternComponent build();
    }
}
