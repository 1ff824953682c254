/*
 * Supplies an AboutFragment with its presenter. The provider given to create or the constructor is
 * kept, and each injectMembers call asks it for an AboutPresenter and hands that to the shared
 * fragment injector, which assigns it to the fragment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.AboutPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AboutPresenter> aboutPresenterProvider;

  public AboutFragment_MembersInjector(Provider<AboutPresenter> aboutPresenterProvider) {
    this.aboutPresenterProvider = aboutPresenterProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<AboutPresenter> aboutPresenterProvider) {
    return new AboutFragment_MembersInjector(aboutPresenterProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // get() is called on every injection, so whether two fragments receive the same presenter
    // depends only on how the provider was built.
    SherlockFragmentMembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
  }
}
