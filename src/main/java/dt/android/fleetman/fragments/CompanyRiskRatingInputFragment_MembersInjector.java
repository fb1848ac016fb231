/*
 * Sets the fragment's mPresenter field from a Dagger provider. injectMembers asks the provider for
 * a presenter on each call, so whether fragments share one instance depends on the provider. The
 * static injectMPresenter writes the package-private field directly, which only works from this
 * package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.CompanyRiskRatingInputPresenter;

import javax.inject.Provider;

public final class CompanyRiskRatingInputFragment_MembersInjector implements MembersInjector<CompanyRiskRatingInputFragment> {
  private final Provider<CompanyRiskRatingInputPresenter> mPresenterProvider;

  public CompanyRiskRatingInputFragment_MembersInjector(
      Provider<CompanyRiskRatingInputPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyRiskRatingInputFragment> create(
      Provider<CompanyRiskRatingInputPresenter> mPresenterProvider) {
    return new CompanyRiskRatingInputFragment_MembersInjector(mPresenterProvider);  }

  @Override
  public void injectMembers(CompanyRiskRatingInputFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());  }

  public static void injectMPresenter(CompanyRiskRatingInputFragment instance,
      CompanyRiskRatingInputPresenter mPresenter) {
    instance.mPresenter = mPresenter;  }}
