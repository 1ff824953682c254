/*
 * Activity-scoped, not fragment-scoped, Dagger component that injects RegionsActivity from
 * RegionsModule and AppComponent; it declares no builder, so no view is bound by instance.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.RegionsModule;
import com.zalmerio.shelock.user.mvp.ui.activity.RegionsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegionsModule.class, dependencies = AppComponent.class)
public interface RegionsComponent {
    void inject(RegionsActivity activity);
}
