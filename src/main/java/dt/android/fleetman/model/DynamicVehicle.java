/*
 * Holds one vehicle's live tracking record as plain public fields and makes it usable in three
 * ways. Gson can fill it, because every data field is marked with @Expose. The map clustering
 * library can place and label it through getPosition, getTitle and getSnippet. Android can pass it
 * between components as a Parcelable. The small helpers turn the numeric status and the two speed
 * and idle alert flags into string, drawable and color resource IDs for display. The only ordering
 * rule is that writeToParcel and the Parcel constructor must handle the same fields in the same
 * sequence with the same primitive types; CREATOR builds an object by calling that constructor.
 */
package dt.android.fleetman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.maps.android.clustering.ClusterItem;

import dt.android.fleetman.R;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.List;

/**
 * Field names are in upper camel case, and Gson maps fields by their exact names unless a naming
 * policy is set, so each name must match its JSON key exactly. Every field added here must also be
 * added, at the same position, to both writeToParcel and the Parcel constructor, or later fields
 * will be read from the wrong bytes.
 */
@SuppressWarnings("unused")
public class DynamicVehicle implements ClusterItem, Parcelable
{
    /**
     * Used by getSnippet only when it is greater than zero; zero or a negative value leaves the
     * "UpdatedOn" part of the snippet empty.
     */
    @Expose
    public long LocationDateTime;
    /**
     * Together with Longitude, forms the marker position that getPosition returns.
     */
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    /**
     * Printed in the snippet through String.valueOf, so a value of 40 shows as "40.0 km/hr" and is
     * not rounded or formatted for the locale.
     */
    @Expose
    public float Speed;
    @Expose
    public String VehicleStatusImageName;
    /**
     * Picks both the drawable in getImageByStatus and the color in getImageColorByStatus; only the
     * codes 0 to 4 have their own entries, and any other value uses the inactive look.
     */
    @Expose
    public int DynamicVehicleStatusUno;
    @Expose
    public String DynamicVehicleStatusName;
    /**
     * Read through getRegistrationNo, which replaces a value that Validate judges empty with "".
     */
    @Expose
    public String RegistrationNumber;
    @Expose
    public String DriverID;
    @Expose
    public String DriverFullName;
    @Expose
    public String DriverMobileNumber;
    @Expose
    public String ContactPersonMobileNumber;
    /**
     * Serves as the cluster item title and as the first line of the snippet.
     */
    @Expose
    public String VehicleID;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String DepartmentName;
    /**
     * Replaced by a fixed placeholder text in the snippet when Validate reports it empty.
     */
    @Expose
    public String CurrentLocation;
    /**
     * Drives getIgnition, which returns the on or off string resource.
     */
    @Expose
    public boolean IgnitionStatus;
    @Expose
    public int VehicleUno;
    @Expose
    public String LastStatusDuration;
    /**
     * This flag and AlertOverSpeed are the only alerts that shouldAnimate and setStatusName look
     * at.
     */
    @Expose
    public boolean AlertExcessIdle;
    @Expose
    public boolean AlertOverSpeed;
    @Expose
    public int DynamicStatusTime;
    @Expose
    public int CompanyUno;
    /**
     * Declared as int, unlike the long LocationDateTime, and parceled with writeInt and readInt,
     * so the two sides stay in step.
     */
    @Expose
    public int LoginDateTime;
    @Expose
    public int LogoutDateTime;
    @Expose
    public double Odometer;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public int DriverUno;
    @Expose
    public String DriverDetails;
    @Expose
    public String CompanyCode;
    @Expose
    public String CompanyName;
    @Expose
    public String VehicleAuthorityName;
    @Expose
    public String WasteTypeName;
    @Expose
    public String ZoneName;
    @Expose
    public String RegionName;
    @Expose
    public String SectionName;
    @Expose
    public String UnitName;
    @Expose
    public String SimCardNumber;
    @Expose
    public int JobMoreIdle;
    @Expose
    public int MovingWithoutDriver;
    @Expose
    public String JobMoreIdleDuration;
    @Expose
    public int JobMoreIdleDurationValue;
    @Expose
    public int OrderUno;
    @Expose
    public int VehicleStatusUno;
    @Expose
    public int DeviceOrderTypeUno;
    @Expose
    public String ManualStatusName;
    @Expose
    public int ManualStatusUno;
    @Expose
    public int OverSpeeding;
    @Expose
    public int Idling;
    @Expose
    public int GeofenceUno;
    @Expose
    public int GeofenceEntryOn;
    @Expose
    public int OrderExecutionTime;
    @Expose
    public String SmallImageClassName;
    @Expose
    public String GeofenceName;
    @Expose
    public String GeofenceLatitude;
    @Expose
    public String GeofenceLongitude;
    @Expose
    public int MeterStatusUno;
    @Expose
    public String JobExecutionToolTip;
    @Expose
    public double FuelLevel;
    @Expose
    public double MainPowerVoltage;
    @Expose
    public String FolderName;
    @Expose
    public String DeviceOrderTypeName;
    @Expose
    public String EmirateStateName;
    @Expose
    public boolean Alert4X4;
    @Expose
    public boolean AlertBatteryLow;
    @Expose
    public boolean AlertBorderCrossed;
    @Expose
    public boolean AlertChillerOn;
    @Expose
    public boolean AlertDoorOpen;
    @Expose
    public boolean AlertDriverOrPassengerDoorOpen;
    @Expose
    public boolean AlertEngineOff;
    @Expose
    public boolean AlertEngineOn;
    @Expose
    public boolean AlertMainPowerDisconnected;
    @Expose
    public boolean AlertFreeVehicle;
    @Expose
    public boolean AlertFuelMissing;
    @Expose
    public boolean AlertFuelFilledOrDropped;
    @Expose
    public boolean AlertGeofenceOverSpeed;
    @Expose
    public boolean AlertGPSBlindArea;
    @Expose
    public boolean AlertGPSCut;
    @Expose
    public boolean AlertHarshAcceleration;
    @Expose
    public boolean AlertHarshBreak;
    @Expose
    public boolean AlertHarshCornering;
    @Expose
    public boolean AlertHazardLight;
    @Expose
    public boolean AlertImmobilizeVehicle;
    @Expose
    public boolean AlertInvalidDallas;
    @Expose
    public boolean AlertOffRoad;
    @Expose
    public boolean AlertOverHeat;
    @Expose
    public boolean AlertOverLoad;
    @Expose
    public boolean AlertOverSpeedingInRestrictedZone;
    @Expose
    public boolean AlertPanic;
    @Expose
    public boolean AlertPTO;
    @Expose
    public boolean AlertReverseGear;
    @Expose
    public boolean AlertSeatSensor;
    @Expose
    public boolean AlertSideDoorOpen;
    @Expose
    public boolean AlertSweeper;
    @Expose
    public boolean AlertTowing;
    @Expose
    public boolean AlertExcessStopInOtherLocation;
    @Expose
    public boolean AlertUnderMaintenance;
    @Expose
    public boolean AlertWalletDoorOpen;
    @Expose
    public boolean AlertZoneOverSpeed;
    @Expose
    public boolean AlertTyrePressure;
    @Expose
    public boolean AlertTyreTemperature;
    @Expose
    public boolean AlertDriverExcessWorkingHours;
    @Expose
    public boolean AlertGeofence;
    @Expose
    public boolean AlertIllegalGeofenceDump;
    @Expose
    public boolean AlertIllegalZonePTO;
    @Expose
    public boolean AlertInvalidDriverLicence;
    @Expose
    public boolean AlertRoadSpeedLimitViolation;
    @Expose
    public boolean AlertZone;
    @Expose
    public boolean AlertUnauthorizedZone;
    @Expose
    public boolean AlertExcessNC;
    @Expose
    public boolean AlertOutOfZone;
    @Expose
    public boolean AlertBonnet;
    @Expose
    public long DateOfBirth;
    @Expose
    public String CountryName;
    @Expose
    public String CountryNameAr;
    @Expose
    public String PickUpPermitName;
    @Expose
    public String PickUpPermitNameAr;
    @Expose
    public String CompanyNameAR;
    @Expose
    public String DriverFullNameAr;
    @Expose
    public String DriverImageFile;
    @Expose
    public String CompanyLogoImageFile;
    /**
     * Parceled as the very last value. writeList sends each element through Parcel.writeValue, so
     * every element must be a type that Parcel can write. A null list is written as a length of -1
     * and read back as null.
     */
    @Expose
    public List<DynamicField> DynamicDisplay;
    /**
     * Declared after DynamicDisplay but parceled just before it; the parcel order, not the
     * declaration order, is what the two parcel methods must share.
     */
    @Expose
    public boolean AlertDrivingWithoutTagID;

    /**
     * Android looks up this public static field by the exact name CREATOR when it rebuilds the
     * object, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<DynamicVehicle> CREATOR = new Parcelable.Creator<DynamicVehicle>()
    {
        public DynamicVehicle createFromParcel(Parcel source)
        {
            return new DynamicVehicle(source);
        }

        // Returns an array whose slots are all null; the framework fills them.
        public DynamicVehicle[] newArray(int size)
        {
            return new DynamicVehicle[size];
        }
    };

    /**
     * A no-argument constructor that leaves every field at its Java default: 0, false or null.
     */
    public DynamicVehicle()
    {
    }


    /**
     * Returns "" in place of any value that Validate.isEmpty accepts, and the stored number
     * unchanged otherwise, so callers can display the result directly.
     */
    public String getRegistrationNo()
    {
        if (Validate.isEmpty(RegistrationNumber))
        {
            return "";
        }
        return RegistrationNumber;
    }

    /**
     * Returns a string resource ID, not text; the caller must resolve it, for example with
     * getString.
     */
    public int getIgnition()
    {
        if (IgnitionStatus)
        {
            return R.string.txt_on;
        }
        return R.string.txt_off;
    }

    /**
     * True when either the overspeed alert or the excess-idle alert is set.
     */
    public boolean shouldAnimate()
    {
        return AlertOverSpeed || AlertExcessIdle;
    }

    /**
     * Despite the name, this only returns a value and changes nothing. Overspeed is checked first,
     * so when both flags are true the overspeed label wins. When neither is set it returns 0,
     * which is not a usable resource ID, so callers must check for 0 before resolving it.
     */
    public int setStatusName()
    {
        if (AlertOverSpeed)
        {
            return R.string.txt_overspeed;
        }
        else if (AlertExcessIdle)
        {
            return R.string.txt_excess_idle;
        }
        return 0;
    }

    /**
     * Maps code 0 to stop, 1 to idle, 2 to move, 3 to inactive and 4 to the nc drawable. A code
     * such as 7 or -1 falls to the default and gets the inactive drawable, the same as code 3.
     */
    public int getImageByStatus()
    {
        switch (DynamicVehicleStatusUno)
        {
            case 0:
                return R.drawable.vehicle_status_stop;
            case 1:
                return R.drawable.vehicle_status_idle;
            case 2:
                return R.drawable.vehicle_status_move;
            case 3:
                return R.drawable.vehicle_status_inactive;
            case 4:
                return R.drawable.vehicle_status_nc;
            default:
                return R.drawable.vehicle_status_inactive;
        }
    }

    /**
     * Follows the same case order as getImageByStatus but returns color resource IDs, so a status
     * code added to one switch needs a matching case in the other. The result must be resolved,
     * for example with ContextCompat.getColor, before use as a color.
     */
    public int getImageColorByStatus()
    {
        switch (DynamicVehicleStatusUno)
        {
            case 0:
                return R.color.vehicle_status_stop;
            case 1:
                return R.color.vehicle_status_idle;
            case 2:
                return R.color.vehicle_status_move;
            case 3:
                return R.color.vehicle_status_inactive;
            case 4:
                return R.color.vehicle_status_nc;
            default:
                return R.color.vehicle_status_inactive;
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes every field as a primitive, a string or a list, in a fixed sequence that the Parcel
     * constructor reads back value by value. Parcel stores no field names, so swapping two writes
     * here without swapping the matching reads corrupts every value that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.LocationDateTime);
        dest.writeDouble(this.Latitude);
        dest.writeDouble(this.Longitude);
        dest.writeFloat(this.Speed);
        dest.writeString(this.VehicleStatusImageName);
        dest.writeInt(this.DynamicVehicleStatusUno);
        dest.writeString(this.DynamicVehicleStatusName);
        dest.writeString(this.RegistrationNumber);
        dest.writeString(this.DriverID);
        dest.writeString(this.DriverFullName);
        dest.writeString(this.DriverMobileNumber);
        dest.writeString(this.ContactPersonMobileNumber);
        dest.writeString(this.VehicleID);
        dest.writeString(this.VehicleTypeName);
        dest.writeString(this.DepartmentName);
        dest.writeString(this.CurrentLocation);
        // Parcel in this code has no boolean write, so each flag becomes the byte 1 or 0; the
        // constructor turns any non-zero byte back into true.
        dest.writeByte(IgnitionStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.VehicleUno);
        dest.writeString(this.LastStatusDuration);
        dest.writeByte(AlertExcessIdle ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.DynamicStatusTime);
        dest.writeInt(this.CompanyUno);
        dest.writeInt(this.LoginDateTime);
        dest.writeInt(this.LogoutDateTime);
        // Odometer, FuelLevel and MainPowerVoltage are doubles, written with writeDouble and read
        // with readDouble at matching positions.
        dest.writeDouble(this.Odometer);
        dest.writeInt(this.VehicleTypeUno);
        dest.writeInt(this.DriverUno);
        dest.writeString(this.DriverDetails);
        dest.writeString(this.CompanyCode);
        dest.writeString(this.CompanyName);
        dest.writeString(this.VehicleAuthorityName);
        dest.writeString(this.WasteTypeName);
        dest.writeString(this.ZoneName);
        dest.writeString(this.RegionName);
        dest.writeString(this.SectionName);
        dest.writeString(this.UnitName);
        dest.writeString(this.SimCardNumber);
        dest.writeInt(this.JobMoreIdle);
        dest.writeInt(this.MovingWithoutDriver);
        dest.writeString(this.JobMoreIdleDuration);
        dest.writeInt(this.JobMoreIdleDurationValue);
        dest.writeInt(this.OrderUno);
        dest.writeInt(this.VehicleStatusUno);
        dest.writeInt(this.DeviceOrderTypeUno);
        dest.writeString(this.ManualStatusName);
        dest.writeInt(this.ManualStatusUno);
        dest.writeInt(this.OverSpeeding);
        dest.writeInt(this.Idling);
        dest.writeInt(this.GeofenceUno);
        dest.writeInt(this.GeofenceEntryOn);
        dest.writeInt(this.OrderExecutionTime);
        dest.writeString(this.SmallImageClassName);
        dest.writeString(this.GeofenceName);
        dest.writeString(this.GeofenceLatitude);
        dest.writeString(this.GeofenceLongitude);
        dest.writeInt(this.MeterStatusUno);
        dest.writeString(this.JobExecutionToolTip);
        dest.writeDouble(this.FuelLevel);
        dest.writeDouble(this.MainPowerVoltage);
        dest.writeString(this.FolderName);
        dest.writeString(this.DeviceOrderTypeName);
        dest.writeString(this.EmirateStateName);
        // The alert flags start here as a run of single bytes, from Alert4X4 to AlertBonnet, and
        // the constructor reads them back in exactly this order.
        dest.writeByte(Alert4X4 ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertBatteryLow ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertBorderCrossed ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertChillerOn ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertDriverOrPassengerDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertEngineOff ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertEngineOn ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertMainPowerDisconnected ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertFreeVehicle ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertFuelMissing ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertFuelFilledOrDropped ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertGeofenceOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertGPSBlindArea ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertGPSCut ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertHarshAcceleration ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertHarshBreak ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertHarshCornering ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertHazardLight ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertImmobilizeVehicle ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertInvalidDallas ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOffRoad ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOverHeat ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOverLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOverSpeedingInRestrictedZone ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertPanic ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertPTO ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertReverseGear ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertSeatSensor ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertSideDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertSweeper ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertTowing ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertExcessStopInOtherLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertUnderMaintenance ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertWalletDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertZoneOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertTyrePressure ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertTyreTemperature ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertDriverExcessWorkingHours ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertGeofence ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertIllegalGeofenceDump ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertIllegalZonePTO ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertInvalidDriverLicence ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertRoadSpeedLimitViolation ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertZone ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertUnauthorizedZone ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertExcessNC ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertOutOfZone ? (byte) 1 : (byte) 0);
        dest.writeByte(AlertBonnet ? (byte) 1 : (byte) 0);
        // DateOfBirth is a long and sits between the alert bytes and the string block, so its
        // 8-byte read must stay at this same place in the constructor.
        dest.writeLong(this.DateOfBirth);
        dest.writeString(this.CountryName);
        dest.writeString(this.CountryNameAr);
        dest.writeString(this.PickUpPermitName);
        dest.writeString(this.PickUpPermitNameAr);
        dest.writeString(this.CompanyNameAR);
        dest.writeString(this.DriverFullNameAr);
        dest.writeString(this.DriverImageFile);
        dest.writeString(this.CompanyLogoImageFile);
        // This flag must come before the list, matching the constructor, which reads it just
        // before readArrayList.
        dest.writeByte(AlertDrivingWithoutTagID ? (byte) 1 : (byte) 0);
        // Writes the list last, so the constructor can read it after every fixed-size value.
        dest.writeList(this.DynamicDisplay);
    }

    /**
     * Builds a new LatLng on each call. LatLng clamps latitude to the range -90 to 90 and wraps
     * longitude into the range -180 to 180, so a stored longitude of 190 comes back as -170.
     */
    @Override
    public LatLng getPosition()
    {
        return new LatLng(Latitude, Longitude);
    }

    /**
     * The title is VehicleID as it stands, with no empty check, unlike the snippet's location
     * line.
     */
    @Override
    public String getTitle()
    {
        return VehicleID;
    }

    /**
     * Builds a four-line marker text. For example, VehicleID "V12", an empty location, a
     * LocationDateTime of 0 and a Speed of 35 give "Vehicle: V12", the location placeholder,
     * "UpdatedOn:" with nothing after it, and "Speed: 35.0 km/hr".
     */
    @Override
    public String getSnippet()
    {
        // Copies the field into a local variable so the placeholder text never overwrites the
        // stored CurrentLocation.
        String currLocation = CurrentLocation;
        if (Validate.isEmpty(currLocation))
        {
            currLocation = "Location  Not Available";
        }
        String time = "";
        // Only positive timestamps are formatted; the timestamp is passed to
        // TimeUtils.ToDateTimeString as a long.
        if (this.LocationDateTime > 0)
        {
            time = TimeUtils.ToDateTimeString(this.LocationDateTime);
        }
        // The lines are separated with \n. Speed is turned into a string before formatting, so %s
        // prints Float.toString output rather than a number formatted for the locale.
        return String.format("Vehicle: %s\nLocation : %s\nUpdatedOn:%s\nSpeed: %s km/hr", VehicleID, currLocation, time, String.valueOf(Speed));
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. Each
     * read takes the next value from the stream, so the field types here (long, double, float,
     * int, byte, string) must match the write side one for one.
     */
    protected DynamicVehicle(Parcel in)
    {
        this.LocationDateTime = in.readLong();
        this.Latitude = in.readDouble();
        this.Longitude = in.readDouble();
        this.Speed = in.readFloat();
        this.VehicleStatusImageName = in.readString();
        this.DynamicVehicleStatusUno = in.readInt();
        this.DynamicVehicleStatusName = in.readString();
        this.RegistrationNumber = in.readString();
        this.DriverID = in.readString();
        this.DriverFullName = in.readString();
        this.DriverMobileNumber = in.readString();
        this.ContactPersonMobileNumber = in.readString();
        this.VehicleID = in.readString();
        this.VehicleTypeName = in.readString();
        this.DepartmentName = in.readString();
        this.CurrentLocation = in.readString();
        // Each boolean is restored from one byte, and any non-zero byte counts as true.
        this.IgnitionStatus = in.readByte() != 0;
        this.VehicleUno = in.readInt();
        this.LastStatusDuration = in.readString();
        this.AlertExcessIdle = in.readByte() != 0;
        this.AlertOverSpeed = in.readByte() != 0;
        this.DynamicStatusTime = in.readInt();
        this.CompanyUno = in.readInt();
        this.LoginDateTime = in.readInt();
        this.LogoutDateTime = in.readInt();
        // This readDouble pairs with the Odometer writeDouble; changing that field's type on only
        // one side would shift every later read by the size difference.
        this.Odometer = in.readDouble();
        this.VehicleTypeUno = in.readInt();
        this.DriverUno = in.readInt();
        this.DriverDetails = in.readString();
        this.CompanyCode = in.readString();
        this.CompanyName = in.readString();
        this.VehicleAuthorityName = in.readString();
        this.WasteTypeName = in.readString();
        this.ZoneName = in.readString();
        this.RegionName = in.readString();
        this.SectionName = in.readString();
        this.UnitName = in.readString();
        this.SimCardNumber = in.readString();
        this.JobMoreIdle = in.readInt();
        this.MovingWithoutDriver = in.readInt();
        this.JobMoreIdleDuration = in.readString();
        this.JobMoreIdleDurationValue = in.readInt();
        this.OrderUno = in.readInt();
        this.VehicleStatusUno = in.readInt();
        this.DeviceOrderTypeUno = in.readInt();
        this.ManualStatusName = in.readString();
        this.ManualStatusUno = in.readInt();
        this.OverSpeeding = in.readInt();
        this.Idling = in.readInt();
        this.GeofenceUno = in.readInt();
        this.GeofenceEntryOn = in.readInt();
        this.OrderExecutionTime = in.readInt();
        this.SmallImageClassName = in.readString();
        this.GeofenceName = in.readString();
        this.GeofenceLatitude = in.readString();
        this.GeofenceLongitude = in.readString();
        this.MeterStatusUno = in.readInt();
        this.JobExecutionToolTip = in.readString();
        this.FuelLevel = in.readDouble();
        this.MainPowerVoltage = in.readDouble();
        this.FolderName = in.readString();
        this.DeviceOrderTypeName = in.readString();
        this.EmirateStateName = in.readString();
        // Reads the run of alert bytes in the same order as the write block, one byte per flag.
        this.Alert4X4 = in.readByte() != 0;
        this.AlertBatteryLow = in.readByte() != 0;
        this.AlertBorderCrossed = in.readByte() != 0;
        this.AlertChillerOn = in.readByte() != 0;
        this.AlertDoorOpen = in.readByte() != 0;
        this.AlertDriverOrPassengerDoorOpen = in.readByte() != 0;
        this.AlertEngineOff = in.readByte() != 0;
        this.AlertEngineOn = in.readByte() != 0;
        this.AlertMainPowerDisconnected = in.readByte() != 0;
        this.AlertFreeVehicle = in.readByte() != 0;
        this.AlertFuelMissing = in.readByte() != 0;
        this.AlertFuelFilledOrDropped = in.readByte() != 0;
        this.AlertGeofenceOverSpeed = in.readByte() != 0;
        this.AlertGPSBlindArea = in.readByte() != 0;
        this.AlertGPSCut = in.readByte() != 0;
        this.AlertHarshAcceleration = in.readByte() != 0;
        this.AlertHarshBreak = in.readByte() != 0;
        this.AlertHarshCornering = in.readByte() != 0;
        this.AlertHazardLight = in.readByte() != 0;
        this.AlertImmobilizeVehicle = in.readByte() != 0;
        this.AlertInvalidDallas = in.readByte() != 0;
        this.AlertOffRoad = in.readByte() != 0;
        this.AlertOverHeat = in.readByte() != 0;
        this.AlertOverLoad = in.readByte() != 0;
        this.AlertOverSpeedingInRestrictedZone = in.readByte() != 0;
        this.AlertPanic = in.readByte() != 0;
        this.AlertPTO = in.readByte() != 0;
        this.AlertReverseGear = in.readByte() != 0;
        this.AlertSeatSensor = in.readByte() != 0;
        this.AlertSideDoorOpen = in.readByte() != 0;
        this.AlertSweeper = in.readByte() != 0;
        this.AlertTowing = in.readByte() != 0;
        this.AlertExcessStopInOtherLocation = in.readByte() != 0;
        this.AlertUnderMaintenance = in.readByte() != 0;
        this.AlertWalletDoorOpen = in.readByte() != 0;
        this.AlertZoneOverSpeed = in.readByte() != 0;
        this.AlertTyrePressure = in.readByte() != 0;
        this.AlertTyreTemperature = in.readByte() != 0;
        this.AlertDriverExcessWorkingHours = in.readByte() != 0;
        this.AlertGeofence = in.readByte() != 0;
        this.AlertIllegalGeofenceDump = in.readByte() != 0;
        this.AlertIllegalZonePTO = in.readByte() != 0;
        this.AlertInvalidDriverLicence = in.readByte() != 0;
        this.AlertRoadSpeedLimitViolation = in.readByte() != 0;
        this.AlertZone = in.readByte() != 0;
        this.AlertUnauthorizedZone = in.readByte() != 0;
        this.AlertExcessNC = in.readByte() != 0;
        this.AlertOutOfZone = in.readByte() != 0;
        this.AlertBonnet = in.readByte() != 0;
        // Reads the long DateOfBirth that sits between the alert bytes and the final strings.
        this.DateOfBirth = in.readLong();
        this.CountryName = in.readString();
        this.CountryNameAr = in.readString();
        this.PickUpPermitName = in.readString();
        this.PickUpPermitNameAr = in.readString();
        this.CompanyNameAR = in.readString();
        this.DriverFullNameAr = in.readString();
        this.DriverImageFile = in.readString();
        this.CompanyLogoImageFile = in.readString();
        // Reads the last flag before the list, mirroring the write order.
        this.AlertDrivingWithoutTagID = in.readByte() != 0;
        // Uses DynamicField's class loader so that Parcel can find the element classes while it
        // rebuilds the list; a length of -1 written for a null list yields null here.
        this.DynamicDisplay = in.readArrayList(DynamicField.class.getClassLoader());
    }


}
