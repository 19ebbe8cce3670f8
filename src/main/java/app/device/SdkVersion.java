/*
 * Reads Android's Build.VERSION.SDK_INT by reflection once, at class load. sdkVersion keeps it
 * only if it is a positive Integer; otherwise, including any failure during lookup, sdkVersion is
 * null.
 */
package app.device;

public final class SdkVersion {

    public static final SdkVersion INSTANCE = new SdkVersion();

    public static final Integer sdkVersion;

    static {
        Integer version;
        try {
            Object buildVersion = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            version = (buildVersion instanceof Integer ? (Integer) buildVersion : null);
        } catch (Throwable ignore) {
            version = null;
        }
        sdkVersion = (version != null && version.intValue() > 0) ? version : null;
    }
}
