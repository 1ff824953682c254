/*
 * Gives PartRelateDeviceFragment its presenter under Dagger. The injector wraps a Provider of
 * PartRelateDevicePresenter, and injectMembers gets the presenter and lets
 * SherlockFragmentMembersInjector.injectPresenter set it on the fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDevicePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartRelateDeviceFragment_MembersInjector implements MembersInjector<PartRelateDeviceFragment> {
  private final Provider<PartRelateDevicePresenter> presenterProvider;

  public PartRelateDeviceFragment_MembersInjector(
      Provider<PartRelateDevicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartRelateDeviceFragment> create(
      Provider<PartRelateDevicePresenter> presenterProvider) {
    return new PartRelateDeviceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartRelateDeviceFragment instance) {
    // Fetching here rather than in the constructor means building the injector creates no
    // presenter; one is obtained per injection.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
