/*
 * Event object that pairs a MessageType with whatever payload that type needs. Each constructor
 * fills only the fields for its case and leaves the rest at their defaults, so a receiver reads
 * fields according to messageType.
 */
package dt.android.fleetman.model;

import android.location.Location;

import dt.commons.enums.MessageType;

import java.io.File;

public class MessageEvent {
    public String selNearByLocationName;
    public Location selNearByLocation;
    public File file;
    public boolean boolValue;
    public String message;
    public String bookingPushData;
    private PushMessage pushMessage;
    /**
     * Starts as an empty string rather than null, so it stays non-null unless a constructor passes
     * null in.
     */
    public String locationName="";
    public Location locationCordinates;
    public MessageType messageType;

    public MessageEvent(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageEvent(MessageType messageType,File file,boolean boolValue) {
        this.messageType = messageType;
        this.file = file;
        this.boolValue = boolValue;
    }
    public MessageEvent(MessageType messageType,Location selLocation,int selmarkerindex) {
        this.messageType = messageType;
    }

    /**
     * Sets locationName and locationCordinates together as one pair.
     */
    public MessageEvent(MessageType messageType,String locationName,Location currentLocation) {
        this.messageType = messageType;
        this.locationName=locationName;
        this.locationCordinates=currentLocation;
    }


    /**
     * Shares boolValue with the file and logout constructors, so its meaning depends on
     * messageType.
     */
    public MessageEvent(MessageType messageType,String mMsg,boolean isReadMsg) {
        this.messageType = messageType;
        this.message=mMsg;
        this.boolValue=isReadMsg;
    }

    /**
     * Fills the selNearByLocation pair, which is separate from the locationName and
     * locationCordinates pair.
     */
    public MessageEvent(MessageType messageType, Location selLocation, String selLocationName) {
        this.messageType = messageType;
        this.selNearByLocationName=selLocationName;
        this.selNearByLocation =selLocation;
    }

    /**
     * Keeps the raw string as given, with no parsing here.
     */
    public MessageEvent(MessageType messageType,String bookingPushData) {
        this.messageType = messageType;
        this.bookingPushData=bookingPushData;
    }

    public MessageEvent(MessageType messageType,String driverName,int driverUno,double driverLat,boolean isLogout) {
        this.messageType = messageType;
        this.boolValue = isLogout;
    }

    public MessageEvent(MessageType messageType,PushMessage pushMessage) {
        this.messageType = messageType;
        this.pushMessage = pushMessage;
    }
}
