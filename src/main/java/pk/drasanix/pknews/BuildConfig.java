package pk.drasanix.pknews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pk.drasanix.islamicvideos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "islamicvideos";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "5.1-islamic";
  public static final String URL_BASE = "http://videos.example/api/";
  public static final String URL_BASE_TWO = "http://www.videos.example/api/v2/";
  public static final int CACHETIME = 432000;
  public static final int APP_ID = 7;
}
