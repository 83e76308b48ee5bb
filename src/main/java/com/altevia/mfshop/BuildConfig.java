package com.altevia.mfshop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.altevia.mfshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1120;
  public static final String VERSION_NAME = "1.12.0";
  public static final String FLAVOR_API = "api";
  public static final String API_HOST = "https://api-host.example/";
  public static final String H5_HOST = "https://h5-host.example/prd/";
  public static final String CHANNEL_ID = "0";
  public static final String SIGN_SECRET = "<SIGN_SECRET>";
}
