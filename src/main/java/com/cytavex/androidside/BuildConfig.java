package com.cytavex.androidside;

/**
 * Build constants (written by hand: this build has no Android Gradle plugin to generate them).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quameren.quarotia";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 160017;
    public static final String VERSION_NAME = "16.0.17";
    /** Session type sent with client/getsession. */
    public static final int SESSION_TYPE = 1;
    /** Timeout of the rent-car location search, in milliseconds. */
    public static final Integer NETWORKING_REQUEST_TIMEOUT_FOR_LOCATION = 5000;
}
