/*
 * Build-time constants for the common resources library: a release build with debugging off and no
 * flavor.
 */
package com.zalmerio.sherlock.commonres;

public final class CommonResBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zalmerio.sherlock.commonres";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18121001;
  public static final String VERSION_NAME = "0.0.3";
}
