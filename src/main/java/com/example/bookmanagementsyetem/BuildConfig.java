package com.example.bookmanagementsyetem;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.xpj8.cocosandroid";
  public static final int VERSION_CODE = 817;
  public static final String VERSION_NAME = "8.1.7";
  public static final String BUILD_TYPE = "release";
}
