package be.galtavel.controllx;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "be.galtavel.controllx.rat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ratFree";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1";
  public static final String FLAVOR_version = "rat";
  public static final String FLAVOR_paymentModel = "free";
}
