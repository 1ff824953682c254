/*
 * Dagger members injector for PartRelateDeviceSuccessFragment. It keeps a Provider of
 * PartRelateDeviceSuccessPresenter, and injectMembers resolves that provider and passes the
 * presenter, with the fragment, to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDeviceSuccessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartRelateDeviceSuccessFragment_MembersInjector implements MembersInjector<PartRelateDeviceSuccessFragment> {
  private final Provider<PartRelateDeviceSuccessPresenter> presenterProvider;

  public PartRelateDeviceSuccessFragment_MembersInjector(
      Provider<PartRelateDeviceSuccessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor; the result is typed as the
   * MembersInjector interface, so callers need not name this class.
   */
  public static MembersInjector<PartRelateDeviceSuccessFragment> create(
      Provider<PartRelateDeviceSuccessPresenter> presenterProvider) {
    return new PartRelateDeviceSuccessFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartRelateDeviceSuccessFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
