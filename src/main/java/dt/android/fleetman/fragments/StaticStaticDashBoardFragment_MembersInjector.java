/*
 * Puts the presenter into a StaticStaticDashBoardFragment: injectMembers asks the provider for a
 * value and assigns it to the fragment's mPresenter field, and the static injectMPresenter does
 * the same with a presenter the caller supplies. Because the assignment is direct, the field must
 * stay non-private and in this package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.StaticDashboardPresenter;

import javax.inject.Provider;

public final class StaticStaticDashBoardFragment_MembersInjector implements MembersInjector<StaticStaticDashBoardFragment> {
    private final Provider<StaticDashboardPresenter> mPresenterProvider;

    public StaticStaticDashBoardFragment_MembersInjector(Provider<StaticDashboardPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<StaticStaticDashBoardFragment> create(Provider<StaticDashboardPresenter> mPresenterProvider) {

        return new StaticStaticDashBoardFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StaticStaticDashBoardFragment instance) {

        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(StaticStaticDashBoardFragment instance, StaticDashboardPresenter mPresenter) {

        instance.mPresenter = mPresenter;
    }
}
