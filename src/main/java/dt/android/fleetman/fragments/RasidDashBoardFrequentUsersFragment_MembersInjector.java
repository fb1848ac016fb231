/*
 * Puts the presenter into a RasidDashBoardFrequentUsersFragment: injectMembers asks the provider
 * for a value and writes it straight into the fragment's mPresenter field. The static
 * injectMPresenter sets the field from a presenter the caller already has. Because the field is
 * assigned directly, mPresenter must not be private, and this class must stay in the fragment's
 * package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.RasidDashBoardPresenter;

import javax.inject.Provider;

public final class RasidDashBoardFrequentUsersFragment_MembersInjector implements MembersInjector<RasidDashBoardFrequentUsersFragment> {
    private final Provider<RasidDashBoardPresenter> mPresenterProvider;

    public RasidDashBoardFrequentUsersFragment_MembersInjector(Provider<RasidDashBoardPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RasidDashBoardFrequentUsersFragment> create(Provider<RasidDashBoardPresenter> mPresenterProvider) {

        return new RasidDashBoardFrequentUsersFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RasidDashBoardFrequentUsersFragment instance) {

        // A provider lookup happens on every call, so a scoped or unscoped binding decides whether
        // fragments share one presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(RasidDashBoardFrequentUsersFragment instance, RasidDashBoardPresenter mPresenter) {

        instance.mPresenter = mPresenter;
    }
}
