/*
 * Puts the presenter into a SiteListFragment by asking the provider in injectMembers and assigning
 * the package-visible mPresenter field directly. The static injectMPresenter does the same
 * assignment with a presenter the caller already holds.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.SiteListPresenter;

import javax.inject.Provider;

public final class SiteListFragment_MembersInjector implements MembersInjector<SiteListFragment> {
    private final Provider<SiteListPresenter> mPresenterProvider;

    public SiteListFragment_MembersInjector(Provider<SiteListPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SiteListFragment> create(Provider<SiteListPresenter> mPresenterProvider) {

        return new SiteListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SiteListFragment instance) {

        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SiteListFragment instance, SiteListPresenter mPresenter) {

        instance.mPresenter = mPresenter;
    }
}
