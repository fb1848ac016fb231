/*
 * Sets ProjectServerActivity.mPresenter from a Provider of ProjectServerPresenter, either through
 * injectMembers or by passing an instance directly to the static injectMPresenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.ProjectServerPresenter;

import javax.inject.Provider;

public final class ProjectServerActivity_MembersInjector implements MembersInjector<ProjectServerActivity> {
  private final Provider<ProjectServerPresenter> mPresenterProvider;

  public ProjectServerActivity_MembersInjector(
      Provider<ProjectServerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectServerActivity> create(
      Provider<ProjectServerPresenter> mPresenterProvider) {
    return new ProjectServerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectServerActivity instance) {
    // Asks the provider for a presenter on every call, so whether instances are shared depends
    // only on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectServerActivity instance,
      ProjectServerPresenter mPresenter) {
    // Writes the package-private field directly, which the same-package location allows.
    instance.mPresenter = mPresenter;
  }
}
