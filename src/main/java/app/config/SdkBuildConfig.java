/*
 * Holds compile-time build constants: a non-debug release build with an application id, an empty
 * flavor, and version code 3154 named 3.15.4.
 */
package app.config;

public final class SdkBuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "bokecc.livesdk";
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "bokecc.livesdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3154;
    public static final String VERSION_NAME = "3.15.4";
}
