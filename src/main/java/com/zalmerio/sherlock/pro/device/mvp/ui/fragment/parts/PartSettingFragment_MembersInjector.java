/*
 * Dagger injection of PartSettingPresenter into PartSettingFragment. The constructor only stores
 * the provider, and injectMembers resolves it and hands the presenter to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartSettingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartSettingFragment_MembersInjector implements MembersInjector<PartSettingFragment> {
  private final Provider<PartSettingPresenter> presenterProvider;

  public PartSettingFragment_MembersInjector(Provider<PartSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartSettingFragment> create(
      Provider<PartSettingPresenter> presenterProvider) {
    return new PartSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartSettingFragment instance) {
    // Building the injector creates no presenter; one is taken from the provider each time a
    // fragment is injected.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
