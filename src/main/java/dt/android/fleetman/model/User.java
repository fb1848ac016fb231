/*
 * User profile read through Gson-exposed fields: identity, organisation, verification and update
 * flags, preferred and permitted organisational units, plus a list of rights. isUserHavingRights
 * searches that list to answer whether a given right allows a given action.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import dt.commons.utils.UserRightType;

import java.util.List;

public class User {

    @Expose
    public int UserUno;

    @Expose
    public String FullName;

    @Expose
    public int OperationTypeUno;

    @Expose
    public String UserEmailID;

    @Expose
    public String UserMobileNumber;

    @Expose
    public int UserTypeUno;

    @Expose
    public int LanguageUno;

    @Expose
    public int MobileApplicationUno;

    @Expose
    public int UserCategoryUno;

    @Expose
    public int CompanyUno;

    @Expose
    public int CustomerUno;

    @Expose
    public String UpdateURL;

    @Expose
    public boolean IsForceUpdate;

    @Expose
    public boolean IsPasswordChangeRequired;


    @Expose
    public boolean IsEmailVerified;

    @Expose
    public int EmailVerificationCode;

    @Expose
    public boolean IsSMSVerified;

    @Expose
    public int SMSVerificationCode;

    private static class SettingsValues {

    }


    @Expose
    public String UserImageFile;

    @Expose
    public String AttachmentPath;

    @Expose
    public String DepartmentName;

    @Expose
    public String UnitName;

    @Expose
    public String RegionName;

    @Expose
    public String SectionName;

    @Expose
    public int PreferredDepartmentUno;

    @Expose
    public int PreferredUnitUno;

    @Expose
    public int PreferredRegionUno;

    @Expose
    public int PreferredSectionUno;

    @Expose
    public int PreferredVehicleAuthorityUno;

    @Expose
    public String PermittedDepartments;

    @Expose
    public String PermittedUnits;

    @Expose
    public String PermittedRegions;

    @Expose
    public String PermittedSections;

    @Expose
    public String CompanyName;

    @Expose
    public String Message;

    @Expose
    public boolean Status;

    @Expose
    public String PaymentGatewayTokenID;

    @Expose
    public boolean IsApprovedPaymentGatewayToken;

    @Expose
    public String UserTypeName;

    @Expose
    public int UserCategoryMasterDataForUno;

    @Expose
    public boolean IsAppStoreURL;

    @Expose
    public String AuthKey;

    @Expose
    public SettingsValues SettingsValues;

    /**
     * Gson leaves this null when the payload lacks it, and isUserHavingRights then answers false
     * for every query.
     */
    @Expose
    public List<UserRightDetails> UserRightDetails;

    @Expose
    public int VersionCode;

    /**
     * Trims both RightsID and rightIDName and compares them case-sensitively with contentEquals,
     * then checks the flag named by rightType. Example: rightIDName " VEH " with an entry "VEH"
     * whose HasEdit is true and rightType HasEdit returns true. The same entry with HasDelete
     * false and rightType HasDelete keeps scanning, and with no later match the method returns
     * false.
     */
    public boolean isUserHavingRights(String rightIDName,UserRightType rightType) {
        if (UserRightDetails == null) {
            return false;
        }

        for (UserRightDetails data : UserRightDetails) {
            String rightId = data.RightsID.trim();
            if (rightId.contentEquals(rightIDName.trim())) {
                // A matching entry without the requested flag does not stop the loop, so a later
                // entry with the same id can still grant the right, and a rightType other than
                // these four matches no branch.
                if (rightType == UserRightType.HasView && data.HasView) {
                    return true;
                } else if (rightType == UserRightType.HasAdd && data.HasAdd) {
                    return true;
                } else if (rightType == UserRightType.HasEdit && data.HasEdit) {
                    return true;
                } else if (rightType == UserRightType.HasDelete && data.HasDelete) {
                    return true;
                }

            }
        }

        return false;
    }

}
