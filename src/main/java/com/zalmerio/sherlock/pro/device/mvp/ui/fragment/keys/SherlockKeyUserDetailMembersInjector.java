/*
 * Connects SherlockKeyUserDetailFragment with SherlockKeyUserDetailPresenter. The constructor or
 * create builds an injector holding the presenter Provider. injectMembers takes one presenter from
 * it and passes it, with the fragment, to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockKeyUserDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SherlockKeyUserDetailMembersInjector implements MembersInjector<SherlockKeyUserDetailFragment> {
  private final Provider<SherlockKeyUserDetailPresenter> presenterProvider;

  public SherlockKeyUserDetailMembersInjector(
      Provider<SherlockKeyUserDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SherlockKeyUserDetailFragment> create(
      Provider<SherlockKeyUserDetailPresenter> presenterProvider) {
    return new SherlockKeyUserDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SherlockKeyUserDetailFragment instance) {
    // Creating the presenter is deferred to this call, so a failure inside get() surfaces during
    // injection.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
