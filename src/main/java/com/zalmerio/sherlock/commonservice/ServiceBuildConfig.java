/*
 * Release build constants. Because they are compile-time constants, readers inline them and must
 * be recompiled after a change.
 */
package com.zalmerio.sherlock.commonservice;

public final class ServiceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmerio.sherlock.commonservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18121001;
  public static final String VERSION_NAME = "0.0.3";
}
