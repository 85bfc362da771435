package com.valbezo.xoilac;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valbezo.xoilac";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xoilac";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "9.98.9";
}
