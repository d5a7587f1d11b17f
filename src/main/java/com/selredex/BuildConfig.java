package com.selredex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.selredex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 540;
  public static final String VERSION_NAME = "5.40";
  public static final String COMMON_URL = "https://api.eldapp.example/";
  public static final String AUTH_URL = "https://oauth.eldapp.example/";
  public static final boolean ALLOW_WRITE_LOGS = true;
  public static final String FORGOT_PASSWORD_URL = "https://fm.eldapp.example/forgot-password";
}
