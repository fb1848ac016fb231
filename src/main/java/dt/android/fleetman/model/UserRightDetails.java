/*
 * Package-private record for one entry in User.UserRightDetails. User.isUserHavingRights reads its
 * RightsID and the four Has flags for view, add, edit and delete.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

class UserRightDetails {


    @Expose
    public String RightsID;

    @Expose
    public String MenuDisplayName;

    @Expose
    public boolean HasDefaultPage;

    @Expose
    public String ModuleName;

    @Expose
    public boolean HasView;

    @Expose
    public boolean HasEdit;

    @Expose
    public boolean HasDelete;

    @Expose
    public String RightsName;

    @Expose
    public String ModuleID;

    @Expose
    public boolean IsReadPage;

    @Expose
    public boolean HasAdd;
}
