package com.milatec.smallsixbrother;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.milatec.smallsixbrother";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20200731;
  public static final String VERSION_NAME = "1.2.8";
}
