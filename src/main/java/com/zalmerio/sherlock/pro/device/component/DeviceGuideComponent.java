/*
 * Fragment-scoped Dagger component that pairs GuideModule with AppComponent; calling inject fills
 * the @Inject members of a DeviceGuideFragment from that combined graph.
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.GuideModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceGuideFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = GuideModule.class, dependencies = AppComponent.class)
public interface DeviceGuideComponent {
    void inject(DeviceGuideFragment fragment);
}
