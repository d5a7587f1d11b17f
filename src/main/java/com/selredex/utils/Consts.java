/*
 * Shared string keys and integer codes used between screens: intent extras and actions, activity
 * request codes, menu entries and counter kinds.
 */
package com.selredex.utils;

public class Consts {
    public static final String RESULT_DATA = "result_data";

    public static final String EXTRA_VEHICLE = "com.selredex.vehicle";
    public static final String EXTRA_DRIVER = "com.selredex.driver";
    public static final String EXTRA_OPEN_MENU_ITEM = "com.selredex.open_menu_item";

    public static final String EXTRA_WAIT_FOR_CONNECT = "com.selredex.wait_for_connect";

    public static final String ACTION_OPEN_DRIVING_SCREEN = "com.selredex.open_driving_screen";
    public static final String ACTION_CLOSE_DRIVING_SCREEN = "com.selredex.close_driving_screen";

    public static final String ACTION_START_CONNECTION = "com.selredex.start_service_connection";
    public static final String ACTION_STOP_CONNECTION = "com.selredex.stop_service_connection";


    /**
     * Request codes for activity results; each differs from the others and from
     * REQUEST_ENABLE_BLUETOOTH, so a result handler can tell them apart.
     */
    public static final int REQUEST_VEHICLE = 1001;
    public static final int REQUEST_DRIVER = 1002;
    public static final int REQUEST_STATUS = 1003;
    public static final int REQUEST_STATUS_FROM_DRIVING = 1004;

    public static final int REQUEST_ENABLE_BLUETOOTH = 1000;

    /**
     * Menu entries numbered consecutively from 0 to 5.
     */
    public static final int DASHBOARD = 0;
    public static final int LOGS = 1;
    public static final int ROADSIDE = 2;
    public static final int SETTINGS = 3;
    public static final int SUPPORT = 4;
    public static final int LOGOUT = 5;

    /**
     * Counter kinds numbered 1 to 4; none of them uses 0.
     */
    public static final int COUNTER_BREAK = 1;
    public static final int COUNTER_DRIVE = 2;
    public static final int COUNTER_SHIFT = 3;
    public static final int COUNTER_CYCLE = 4;
}
