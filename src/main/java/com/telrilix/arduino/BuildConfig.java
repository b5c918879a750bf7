package com.telrilix.arduino;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrilix.arduino_libraries";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ARDUINO_LIBRARIES_FREE";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "2.7";
  public static final boolean PAID = false;
  public static final String PARENT_FOLDER = "Arduino Complete/Arduino Libraries";
  public static final String APP = "ARDUINO_LIBRARIES_FREE";
}
