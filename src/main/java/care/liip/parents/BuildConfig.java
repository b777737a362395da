package care.liip.parents;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "care.liip.parents";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 232;
  public static final String VERSION_NAME = "4.0.3.0.0";
}
