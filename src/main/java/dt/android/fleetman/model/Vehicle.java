/*
 * Holds one tracked vehicle's latest state: position, speed, driver and company details, status
 * codes and a long set of alert flags. Gson fills it through the public fields marked with
 * @Expose. The Google Maps clustering library reads it as a ClusterItem through getPosition,
 * getTitle and getSnippet. Screens turn its status code and alert flags into Android string,
 * drawable and color resource ids. Parcelable support lets an instance pass between Android
 * components: writeToParcel writes every field in one fixed order, and the protected Parcel
 * constructor must read them back in exactly that order.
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
 * Each field is public and has no accessor, and Gson matches JSON keys to these exact field names,
 * including their capitals. If a key is missing from the JSON, the field keeps the value the
 * no-argument constructor leaves, which is null, zero or false.
 */
public class Vehicle implements ClusterItem, Parcelable {
    /**
     * getSnippet formats this time only when it is above zero. A value of zero or less gives an
     * empty UpdatedOn part instead.
     */
    @Expose
    public long LocationDateTime;
    /**
     * Latitude and Longitude feed getPosition. If neither value arrives from the JSON, the marker
     * is placed at 0,0.
     */
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    /**
     * getSnippet prints this with String.valueOf, so 60.5 shows as "60.5 km/hr" and 60 shows as
     * "60.0 km/hr".
     */
    @Expose
    public float Speed;
    @Expose
    public String VehicleStatusImageName;
    /**
     * getImageByStatus and getImageColorByStatus both switch on this code: 0 stop, 1 idle, 2 move,
     * 4 nc, and 3 or any other value inactive.
     */
    @Expose
    public int DynamicVehicleStatusUno;
    @Expose
    public String DynamicVehicleStatusName;
    /**
     * Read through getRegistrationNo, which gives an empty string in place of a value that
     * Validate.isEmpty reports as empty.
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
    @Expose
    public String VehicleID;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String DepartmentName;
    /**
     * getSnippet puts fixed fallback text in place of this when Validate.isEmpty reports it empty.
     */
    @Expose
    public String CurrentLocation;

    /**
     * getIgnition turns this flag into the on or off string resource.
     */
    @Expose
    public boolean IgnitionStatus;
    @Expose
    public int VehicleUno;
    @Expose
    public String LastStatusDuration;
    /**
     * This flag and AlertOverSpeed are the only two alerts that shouldAnimate and setStatusName
     * look at.
     */
    @Expose
    public boolean AlertExcessIdle;
    @Expose
    public boolean AlertOverSpeed;
    @Expose
    public int DynamicStatusTime;
    @Expose
    public int CompanyUno;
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
    @Expose
    public boolean AlertDrivingWithoutTagID;

    /**
     * Written last with writeList and read last with readArrayList. Each element goes through
     * Parcel's generic value writer, so the element type must be one that writer can handle.
     */
    @Expose
    public List<DynamicField> DynamicDisplay;

    /**
     * Callers get an empty string rather than an empty or missing registration, so they can show
     * the value without checking it first.
     */
    public String getRegistrationNo() {
        if (Validate.isEmpty(RegistrationNumber))
            return "";
        else
            return RegistrationNumber;
    }

    /**
     * Returns a string resource id, not text. The caller has to resolve it, for example through
     * Context.getString, to get "on" or "off".
     */
    public int getIgnition() {
        if (IgnitionStatus) return R.string.txt_on;
        return R.string.txt_off;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     * Gson and plain callers build instances through this one, with every field at its Java
     * default.
     */
    public Vehicle() {
    }

    /**
     * True when either of the two alerts that setStatusName reports is set, so animation and the
     * status label stay in step. For example, AlertExcessIdle true and AlertOverSpeed false gives
     * true.
     */
    public boolean shouldAnimate() {
        return AlertOverSpeed || AlertExcessIdle;
    }

    /**
     * Sets nothing: it returns a string resource id. Over-speed is checked first, so when both
     * flags are true the over-speed text wins. It returns 0 when neither flag is set, and 0 is
     * never a valid resource id, so callers must test for 0 before resolving it.
     */
    public int setStatusName() {
        if (AlertOverSpeed)
            return R.string.txt_overspeed;
        if (AlertExcessIdle)
            return R.string.txt_excess_idle;

        return 0;
    }

    /**
     * Maps the status code to a drawable id. Case 3 falls through to default, so 3 and any
     * unlisted value such as 5 or -1 give the inactive image. For example, 2 gives
     * vehicle_status_move.
     */
    public int getImageByStatus() {
        switch (DynamicVehicleStatusUno) {

            case 1:
                return R.drawable.vehicle_status_idle;
            case 0:
                return R.drawable.vehicle_status_stop;
            case 2:
                return R.drawable.vehicle_status_move;
            case 4:
                return R.drawable.vehicle_status_nc;
            case 3:
            default:
                return R.drawable.vehicle_status_inactive;
        }
    }

    /**
     * Uses the same code-to-status mapping as getImageByStatus but returns color ids. Any change
     * to one switch has to be made in the other, or a vehicle's icon and color will disagree.
     */
    public int getImageColorByStatus() {
        switch (DynamicVehicleStatusUno) {
            case 1:
                return R.color.vehicle_status_idle;
            case 0:
                return R.color.vehicle_status_stop;
            case 2:
                return R.color.vehicle_status_move;
            case 4:
                return R.color.vehicle_status_nc;
            case 3:
            default:
                return R.color.vehicle_status_inactive;
        }
    }



    // Marker methods
    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call. The LatLng constructor clamps latitude to the range
        // -90 to 90 and wraps longitude into -180 to 180, so out-of-range data still places a
        // marker.
        return new LatLng(Latitude, Longitude);
    }

    @Override
    public String getTitle() {
        // The cluster marker title is the vehicle identifier. If that identifier was never set,
        // the title is null.
        return this.VehicleID;
    }

    @Override
    public String getSnippet() {

        // Uses a local copy so the fallback text never writes back into the CurrentLocation field.
        String location = this.CurrentLocation;
        if (Validate.isEmpty(location))
            location = "Location  Not Available";

        // The date stays empty unless the timestamp is positive, so a record with no fix time
        // shows a blank UpdatedOn part rather than a formatted zero time.
        String date = "";
        long l = this.LocationDateTime;
        if (l > 0)
            date = TimeUtils.ToDateTimeString(l);

        // Example: VehicleID "V12", empty location, LocationDateTime 0 and Speed 60.5 give
        // "Vehicle: V12\nLocation : Location  Not Available\nUpdatedOn:\nSpeed: 60.5 km/hr". With
        // %s, a null VehicleID prints as the text "null".
        String str = String.format("Vehicle: %s\nLocation : %s\nUpdatedOn:%s\nSpeed: %s km/hr",
                this.VehicleID, location, date, String.valueOf(this.Speed));

        return str;
    }

    //----------------- Parcelable methods --------------------------------------------

    @Override
    public int describeContents() {
        // Zero means none of the written values holds a file descriptor, which matches the
        // primitives, strings and list written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every value goes out in a fixed order and with a fixed type. The Parcel constructor must
        // read the same types in the same order, because the parcel holds no field names. One read
        // out of step shifts every value that follows it.
        parcel.writeLong(this.LocationDateTime);
        parcel.writeDouble(this.Latitude);
        parcel.writeDouble(this.Longitude);
        parcel.writeFloat(this.Speed);
        parcel.writeString(this.VehicleStatusImageName);
        parcel.writeInt(this.DynamicVehicleStatusUno);
        parcel.writeString(this.DynamicVehicleStatusName);
        parcel.writeString(this.RegistrationNumber);
        parcel.writeString(this.DriverID);
        parcel.writeString(this.DriverFullName);
        parcel.writeString(this.DriverMobileNumber);
        parcel.writeString(this.ContactPersonMobileNumber);
        parcel.writeString(this.VehicleID);
        parcel.writeString(this.VehicleTypeName);
        parcel.writeString(this.DepartmentName);
        parcel.writeString(this.CurrentLocation);
        // A boolean is stored as one byte, 1 for true and 0 for false. The reading side treats any
        // nonzero byte as true.
        parcel.writeByte(this.IgnitionStatus ? (byte) 1:0);
        parcel.writeInt(this.VehicleUno);
        parcel.writeString(this.LastStatusDuration);
        parcel.writeByte(this.AlertExcessIdle ? (byte) 1:0);
        parcel.writeByte(this.AlertOverSpeed ? (byte) 1:0);
        parcel.writeInt(this.DynamicStatusTime);
        parcel.writeInt(this.CompanyUno);
        // LoginDateTime and LogoutDateTime are int fields, so they are written with writeInt and
        // must be read back with readInt, not readLong.
        parcel.writeInt(this.LoginDateTime);
        parcel.writeInt(this.LogoutDateTime);
        parcel.writeDouble(this.Odometer);
        parcel.writeInt(this.VehicleTypeUno);
        parcel.writeInt(this.DriverUno);
        parcel.writeString(this.DriverDetails);
        parcel.writeString(this.CompanyCode);
        parcel.writeString(this.CompanyName);
        parcel.writeString(this.VehicleAuthorityName);
        parcel.writeString(this.WasteTypeName);
        parcel.writeString(this.ZoneName);
        parcel.writeString(this.RegionName);
        parcel.writeString(this.SectionName);
        parcel.writeString(this.UnitName);
        parcel.writeString(this.SimCardNumber);
        parcel.writeInt(this.JobMoreIdle);
        parcel.writeInt(this.MovingWithoutDriver);
        parcel.writeString(this.JobMoreIdleDuration);
        parcel.writeInt(this.JobMoreIdleDurationValue);
        parcel.writeInt(this.OrderUno);
        parcel.writeInt(this.VehicleStatusUno);
        parcel.writeInt(this.DeviceOrderTypeUno);
        parcel.writeString(this.ManualStatusName);
        parcel.writeInt(this.ManualStatusUno);
        parcel.writeInt(this.OverSpeeding);
        parcel.writeInt(this.Idling);
        parcel.writeInt(this.GeofenceUno);
        parcel.writeInt(this.GeofenceEntryOn);
        parcel.writeInt(this.OrderExecutionTime);
        parcel.writeString(this.SmallImageClassName);
        parcel.writeString(this.GeofenceName);
        parcel.writeString(this.GeofenceLatitude);
        parcel.writeString(this.GeofenceLongitude);
        parcel.writeInt(this.MeterStatusUno);
        parcel.writeString(this.JobExecutionToolTip);
        parcel.writeDouble(this.FuelLevel);
        parcel.writeDouble(this.MainPowerVoltage);
        parcel.writeString(this.FolderName);
        parcel.writeString(this.DeviceOrderTypeName);
        parcel.writeString(this.EmirateStateName);
        // The alert flags from here to AlertBonnet follow their field declaration order. The read
        // side lists them in the same order, so adding or moving one flag means editing both lists
        // at the same spot.
        parcel.writeByte(this.Alert4X4 ? (byte) 1:0);
        parcel.writeByte(this.AlertBatteryLow ? (byte) 1:0);
        parcel.writeByte(this.AlertBorderCrossed ? (byte) 1:0);
        parcel.writeByte(this.AlertChillerOn ? (byte) 1:0);
        parcel.writeByte(this.AlertDoorOpen ? (byte) 1:0);
        parcel.writeByte(this.AlertDriverOrPassengerDoorOpen ? (byte) 1:0);
        parcel.writeByte(this.AlertEngineOff ? (byte) 1:0);
        parcel.writeByte(this.AlertEngineOn ? (byte) 1:0);
        parcel.writeByte(this.AlertMainPowerDisconnected ? (byte) 1:0);
        parcel.writeByte(this.AlertFreeVehicle ? (byte) 1:0);
        parcel.writeByte(this.AlertFuelMissing ? (byte) 1:0);
        parcel.writeByte(this.AlertFuelFilledOrDropped ? (byte) 1:0);
        parcel.writeByte(this.AlertGeofenceOverSpeed ? (byte) 1:0);
        parcel.writeByte(this.AlertGPSBlindArea ? (byte) 1:0);
        parcel.writeByte(this.AlertGPSCut ? (byte) 1:0);
        parcel.writeByte(this.AlertHarshAcceleration ? (byte) 1:0);
        parcel.writeByte(this.AlertHarshBreak ? (byte) 1:0);
        parcel.writeByte(this.AlertHarshCornering ? (byte) 1:0);
        parcel.writeByte(this.AlertHazardLight ? (byte) 1:0);
        parcel.writeByte(this.AlertImmobilizeVehicle ? (byte) 1:0);
        parcel.writeByte(this.AlertInvalidDallas ? (byte) 1:0);
        parcel.writeByte(this.AlertOffRoad ? (byte) 1:0);
        parcel.writeByte(this.AlertOverHeat ? (byte) 1:0);
        parcel.writeByte(this.AlertOverLoad ? (byte) 1:0);
        parcel.writeByte(this.AlertOverSpeedingInRestrictedZone ? (byte) 1:0);
        parcel.writeByte(this.AlertPanic ? (byte) 1:0);
        parcel.writeByte(this.AlertPTO ? (byte) 1:0);
        parcel.writeByte(this.AlertReverseGear ? (byte) 1:0);
        parcel.writeByte(this.AlertSeatSensor ? (byte) 1:0);
        parcel.writeByte(this.AlertSideDoorOpen ? (byte) 1:0);
        parcel.writeByte(this.AlertSweeper ? (byte) 1:0);
        parcel.writeByte(this.AlertTowing ? (byte) 1:0);
        parcel.writeByte(this.AlertExcessStopInOtherLocation ? (byte) 1:0);
        parcel.writeByte(this.AlertUnderMaintenance ? (byte) 1:0);
        parcel.writeByte(this.AlertWalletDoorOpen ? (byte) 1:0);
        parcel.writeByte(this.AlertZoneOverSpeed ? (byte) 1:0);
        parcel.writeByte(this.AlertTyrePressure ? (byte) 1:0);
        parcel.writeByte(this.AlertTyreTemperature ? (byte) 1:0);
        parcel.writeByte(this.AlertDriverExcessWorkingHours ? (byte) 1:0);
        parcel.writeByte(this.AlertGeofence ? (byte) 1:0);
        parcel.writeByte(this.AlertIllegalGeofenceDump ? (byte) 1:0);
        parcel.writeByte(this.AlertIllegalZonePTO ? (byte) 1:0);
        parcel.writeByte(this.AlertInvalidDriverLicence ? (byte) 1:0);
        parcel.writeByte(this.AlertRoadSpeedLimitViolation ? (byte) 1:0);
        parcel.writeByte(this.AlertZone ? (byte) 1:0);
        parcel.writeByte(this.AlertUnauthorizedZone ? (byte) 1:0);
        parcel.writeByte(this.AlertExcessNC ? (byte) 1:0);
        parcel.writeByte(this.AlertOutOfZone ? (byte) 1:0);
        parcel.writeByte(this.AlertBonnet ? (byte) 1:0);
        // DateOfBirth is a long and pairs with the readLong call in the constructor. Switching
        // either side to an int would misalign every read after it.
        parcel.writeLong(this.DateOfBirth);
        parcel.writeString(this.CountryName);
        parcel.writeString(this.CountryNameAr);
        parcel.writeString(this.PickUpPermitName);
        parcel.writeString(this.PickUpPermitNameAr);
        parcel.writeString(this.CompanyNameAR);
        parcel.writeString(this.DriverFullNameAr);
        parcel.writeString(this.DriverImageFile);
        parcel.writeString(this.CompanyLogoImageFile);
        // The last flag before the list. Its byte must come before the list on both the writing
        // side and the reading side.
        parcel.writeByte(this.AlertDrivingWithoutTagID ? (byte) 1:0);
        // DynamicDisplay is the last value in the parcel. New fields belong after it, on both the
        // writing side and the reading side.
        parcel.writeList(this.DynamicDisplay);
    }

    /**
     * Android finds this object by reflection under the exact name CREATOR when it rebuilds a
     * Vehicle from a parcel. It must stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel parcel) {
            // Hands the parcel to the protected constructor, which does all the reading.
            return new Vehicle(parcel);
        }

        @Override
        public Vehicle[] newArray(int i) {
            // Returns an array of the requested length in which every slot is null. The framework
            // fills the slots itself when it unparcels an array.
            return new Vehicle[i];
        }
    };

    /**
     * Rebuilds a vehicle by reading values in the same order writeToParcel wrote them. For
     * example, if an extra writeInt were added after Speed without a matching read,
     * VehicleStatusImageName would be decoded from that int's bytes and every later field would be
     * wrong.
     */
    protected Vehicle(Parcel parcel){
        this.LocationDateTime = parcel.readLong();
        this.Latitude = parcel.readDouble();
        this.Longitude = parcel.readDouble();
        this.Speed = parcel.readFloat();
        this.VehicleStatusImageName = parcel.readString();
        this.DynamicVehicleStatusUno = parcel.readInt();
        this.DynamicVehicleStatusName = parcel.readString();
        this.RegistrationNumber = parcel.readString();
        this.DriverID = parcel.readString();
        this.DriverFullName = parcel.readString();
        this.DriverMobileNumber = parcel.readString();
        this.ContactPersonMobileNumber = parcel.readString();
        this.VehicleID = parcel.readString();
        this.VehicleTypeName = parcel.readString();
        this.DepartmentName = parcel.readString();
        this.CurrentLocation = parcel.readString();
        // A nonzero byte becomes true, matching the 1 or 0 that writeToParcel stores for each
        // boolean.
        this.IgnitionStatus = parcel.readByte() !=0;
        this.VehicleUno = parcel.readInt();
        this.LastStatusDuration = parcel.readString();
        this.AlertExcessIdle = parcel.readByte() !=0;
        this.AlertOverSpeed = parcel.readByte() !=0;
        this.DynamicStatusTime = parcel.readInt();
        this.CompanyUno = parcel.readInt();
        this.LoginDateTime = parcel.readInt();
        this.LogoutDateTime = parcel.readInt();
        this.Odometer = parcel.readDouble();
        this.VehicleTypeUno = parcel.readInt();
        this.DriverUno = parcel.readInt();
        this.DriverDetails = parcel.readString();
        this.CompanyCode = parcel.readString();
        this.CompanyName = parcel.readString();
        this.VehicleAuthorityName = parcel.readString();
        this.WasteTypeName = parcel.readString();
        this.ZoneName = parcel.readString();
        this.RegionName = parcel.readString();
        this.SectionName = parcel.readString();
        this.UnitName = parcel.readString();
        this.SimCardNumber = parcel.readString();
        this.JobMoreIdle = parcel.readInt();
        this.MovingWithoutDriver = parcel.readInt();
        this.JobMoreIdleDuration = parcel.readString();
        this.JobMoreIdleDurationValue = parcel.readInt();
        this.OrderUno = parcel.readInt();
        this.VehicleStatusUno = parcel.readInt();
        this.DeviceOrderTypeUno = parcel.readInt();
        this.ManualStatusName = parcel.readString();
        this.ManualStatusUno = parcel.readInt();
        this.OverSpeeding = parcel.readInt();
        this.Idling = parcel.readInt();
        this.GeofenceUno = parcel.readInt();
        this.GeofenceEntryOn = parcel.readInt();
        this.OrderExecutionTime = parcel.readInt();
        this.SmallImageClassName = parcel.readString();
        this.GeofenceName = parcel.readString();
        this.GeofenceLatitude = parcel.readString();
        this.GeofenceLongitude = parcel.readString();
        this.MeterStatusUno = parcel.readInt();
        this.JobExecutionToolTip = parcel.readString();
        this.FuelLevel = parcel.readDouble();
        this.MainPowerVoltage = parcel.readDouble();
        this.FolderName = parcel.readString();
        this.DeviceOrderTypeName = parcel.readString();
        this.EmirateStateName = parcel.readString();
        // The reads from here to AlertBonnet mirror the alert writes one for one. Keep this block
        // and the writing block the same length and in the same order.
        this.Alert4X4 = parcel.readByte() !=0;
        this.AlertBatteryLow = parcel.readByte() !=0;
        this.AlertBorderCrossed = parcel.readByte() !=0;
        this.AlertChillerOn = parcel.readByte() !=0;
        this.AlertDoorOpen = parcel.readByte() !=0;
        this.AlertDriverOrPassengerDoorOpen = parcel.readByte() !=0;
        this.AlertEngineOff = parcel.readByte() !=0;
        this.AlertEngineOn = parcel.readByte() !=0;
        this.AlertMainPowerDisconnected = parcel.readByte() !=0;
        this.AlertFreeVehicle = parcel.readByte() !=0;
        this.AlertFuelMissing = parcel.readByte() !=0;
        this.AlertFuelFilledOrDropped = parcel.readByte() !=0;
        this.AlertGeofenceOverSpeed = parcel.readByte() !=0;
        this.AlertGPSBlindArea = parcel.readByte() !=0;
        this.AlertGPSCut = parcel.readByte() !=0;
        this.AlertHarshAcceleration = parcel.readByte() !=0;
        this.AlertHarshBreak = parcel.readByte() !=0;
        this.AlertHarshCornering = parcel.readByte() !=0;
        this.AlertHazardLight = parcel.readByte() !=0;
        this.AlertImmobilizeVehicle = parcel.readByte() !=0;
        this.AlertInvalidDallas = parcel.readByte() !=0;
        this.AlertOffRoad = parcel.readByte() !=0;
        this.AlertOverHeat = parcel.readByte() !=0;
        this.AlertOverLoad = parcel.readByte() !=0;
        this.AlertOverSpeedingInRestrictedZone = parcel.readByte() !=0;
        this.AlertPanic = parcel.readByte() !=0;
        this.AlertPTO = parcel.readByte() !=0;
        this.AlertReverseGear = parcel.readByte() !=0;
        this.AlertSeatSensor = parcel.readByte() !=0;
        this.AlertSideDoorOpen = parcel.readByte() !=0;
        this.AlertSweeper = parcel.readByte() !=0;
        this.AlertTowing = parcel.readByte() !=0;
        this.AlertExcessStopInOtherLocation = parcel.readByte() !=0;
        this.AlertUnderMaintenance = parcel.readByte() !=0;
        this.AlertWalletDoorOpen = parcel.readByte() !=0;
        this.AlertZoneOverSpeed = parcel.readByte() !=0;
        this.AlertTyrePressure = parcel.readByte() !=0;
        this.AlertTyreTemperature = parcel.readByte() !=0;
        this.AlertDriverExcessWorkingHours = parcel.readByte() !=0;
        this.AlertGeofence = parcel.readByte() !=0;
        this.AlertIllegalGeofenceDump = parcel.readByte() !=0;
        this.AlertIllegalZonePTO = parcel.readByte() !=0;
        this.AlertInvalidDriverLicence = parcel.readByte() !=0;
        this.AlertRoadSpeedLimitViolation = parcel.readByte() !=0;
        this.AlertZone = parcel.readByte() !=0;
        this.AlertUnauthorizedZone = parcel.readByte() !=0;
        this.AlertExcessNC = parcel.readByte() !=0;
        this.AlertOutOfZone = parcel.readByte() !=0;
        this.AlertBonnet = parcel.readByte() !=0;
        // Read as a long because writeToParcel wrote it with writeLong. The country and permit
        // strings that follow depend on this width being right.
        this.DateOfBirth = parcel.readLong();
        this.CountryName = parcel.readString();
        this.CountryNameAr = parcel.readString();
        this.PickUpPermitName = parcel.readString();
        this.PickUpPermitNameAr = parcel.readString();
        this.CompanyNameAR = parcel.readString();
        this.DriverFullNameAr = parcel.readString();
        this.DriverImageFile = parcel.readString();
        this.CompanyLogoImageFile = parcel.readString();
        this.AlertDrivingWithoutTagID = parcel.readByte() !=0;
        // The list is read last, just as it was written last. DynamicField's class loader is
        // passed so that Parcel can create the list's elements while it reads them.
        this.DynamicDisplay = parcel.readArrayList(DynamicField.class.getClassLoader());
    }
}
