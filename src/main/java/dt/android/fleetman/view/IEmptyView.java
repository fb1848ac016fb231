/*
 * Adds nothing to IBaseView, for screens whose presenter needs only messages and progress.
 */
package dt.android.fleetman.view;

public interface IEmptyView extends IBaseView {
}
