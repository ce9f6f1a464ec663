package app.renrorex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.iptv3u";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleNormal";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "1.6.2";
  // Fields from product flavor: google
  public static final String FLAVOR_store = "google";
  // Fields from product flavor: normal
  public static final String FLAVOR_type = "normal";
}
