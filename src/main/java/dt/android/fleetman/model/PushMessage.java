/*
 * Push notification payload mapped through Gson-exposed fields. Besides the title and body it
 * holds up to four reply options alongside the isReplyRequired flag, plus generic int and bool
 * values. A MessageEvent can carry one of these.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class PushMessage {

    @Expose
    public int MobileNotificationUno;

    @Expose
    public String SMSAndMobileNotificationForName;

    @Expose
    public String SMSAndMobileNotificationTitle;

    @Expose
    public String NotificationBody;

    @Expose
    public String smsandmobilenotificationforuno;

    @Expose
    public long _$EnteredOn291;

    @Expose
    public String title;

    @Expose
    public String body;

    @Expose
    public boolean isReplyRequired;

    @Expose
    public String reply1;

    @Expose
    public String reply2;

    @Expose
    public String reply3;

    @Expose
    public String reply4;

    @Expose
    public int intValue;

    @Expose
    public int longValue;

    @Expose
    public boolean boolValue;

}
