package com.evreno.firebase;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evreno.firebase";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 88;
  public static final String VERSION_NAME = "14.8";
}
