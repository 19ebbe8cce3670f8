package uni.UNIFB5AD47;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String UTSVersion = "46423541443437";
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNIFB5AD47";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
