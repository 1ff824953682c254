/*
 * Sets the presenter of a PartRelatedDeviceFragment. The injector stores a Provider of
 * PartRelatedDevicePresenter, and each injectMembers call resolves it and delegates to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelatedDevicePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartRelatedDeviceFragment_MembersInjector implements MembersInjector<PartRelatedDeviceFragment> {
  private final Provider<PartRelatedDevicePresenter> presenterProvider;

  public PartRelatedDeviceFragment_MembersInjector(
      Provider<PartRelatedDevicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartRelatedDeviceFragment> create(
      Provider<PartRelatedDevicePresenter> presenterProvider) {
    return new PartRelatedDeviceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartRelatedDeviceFragment instance) {
    // Each injection asks the provider again; whether the same presenter comes back depends on the
    // provider's scoping, not on this class.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
