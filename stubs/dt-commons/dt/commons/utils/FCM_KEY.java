// Replacement for the maker's dt.commons library (not published): keys of push message data and launch extras.
package dt.commons.utils;

public class FCM_KEY {
    public static final String MESSAGE_KEY = "message";
    public static final String TITLE_KEY = "title";
    public static final String INT_VALUE = "intValue";
    public static final String LONG_VALUE = "longValue";
    public static final String NOTIFICATION_MESSAGE_KEY = "NotificationBody";
    public static final String SMSAndMobileNotificationForUno = "SMSAndMobileNotificationForUno";
}
