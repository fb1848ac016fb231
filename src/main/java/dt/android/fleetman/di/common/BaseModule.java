/*
 * Holds the view given at construction, for subclass providers to cast.
 */
package dt.android.fleetman.di.common;

import dt.android.fleetman.view.IBaseView;

public abstract class BaseModule {
    protected IBaseView mIView;

    public BaseModule(IBaseView iView) {
        mIView = iView;
    }
}
