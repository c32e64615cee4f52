package io.norreto.conferenceApp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "io.norreto.tcswl.sixgtalk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sixgdigital";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "2.0.1";
}
