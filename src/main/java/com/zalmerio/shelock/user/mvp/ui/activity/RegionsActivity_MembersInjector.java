/*
 * Injects RegionsActivity's presenter: create wraps a presenter provider, and injectMembers takes
 * one presenter from it and assigns it through BaseActivityMembersInjector.
 */
package com.zalmerio.shelock.user.mvp.ui.activity;

import com.zalmerio.shelock.user.mvp.presenter.RegionsPresenter;
import com.zalmerio.sherlock.commonsdk.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionsActivity_MembersInjector implements MembersInjector<RegionsActivity> {
  private final Provider<RegionsPresenter> presenterProvider;

  public RegionsActivity_MembersInjector(Provider<RegionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegionsActivity> create(Provider<RegionsPresenter> presenterProvider) {
    return new RegionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegionsActivity instance) {
    // The provider is asked for a presenter on each injection call.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
