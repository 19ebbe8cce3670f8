/*
 * Holds two distinct request codes, 1001 and 1002, used to tell apart results of the notification
 * permission and notification settings requests.
 */
package co.quanotro.hifly.utils;

public final class NotificationRequestCodes {
    public static final int $stable = 0;
    public static final NotificationRequestCodes INSTANCE = new NotificationRequestCodes();
    public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;
    public static final int REQUEST_CODE_NOTIFICATION_SETTINGS = 1002;
}
