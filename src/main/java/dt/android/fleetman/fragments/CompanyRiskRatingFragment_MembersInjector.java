/*
 * Gives the fragment its presenter. The provider is stored at construction, and each injectMembers
 * call takes one presenter from it and writes it into the package-visible mPresenter field. The
 * static injectMPresenter performs just that write for callers that already hold a presenter.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.CompanyRiskRatingPresenter;

import javax.inject.Provider;

public final class CompanyRiskRatingFragment_MembersInjector implements MembersInjector<CompanyRiskRatingFragment> {
  private final Provider<CompanyRiskRatingPresenter> mPresenterProvider;

  public CompanyRiskRatingFragment_MembersInjector(
      Provider<CompanyRiskRatingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyRiskRatingFragment> create(
      Provider<CompanyRiskRatingPresenter> mPresenterProvider) {
    return new CompanyRiskRatingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyRiskRatingFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyRiskRatingFragment instance,
      CompanyRiskRatingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
