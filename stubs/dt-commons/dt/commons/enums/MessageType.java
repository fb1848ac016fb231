// Replacement for the maker's dt.commons library (not published): EventBus message kinds.
package dt.commons.enums;

public enum MessageType {
    InstallUpdate, RefreshProfileImage, PushNotificationReceived, UpdateData, UpdateView
}
