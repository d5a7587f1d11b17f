/*
 * Holds the driver and co-driver identity for an event as an immutable value, set once through the
 * constructor and read back through getters. The fields are final and there are no setters, so
 * changing any value means building a new instance. toString prints the event ID bare and wraps
 * each string in single quotes.
 */
package com.selredex.bt_rework.entities.event;

public final class Section1 {
    private final long mEventID;
    private final String mDriverLogin;
    private final String mDriverFirstName;
    private final String mDriverLastName;
    private final String mDriverLicense;
    private final String mLicenseState;
    private final String mCoDriverLogin;
    private final String mCoDriverFirstName;
    private final String mCoDriverLastName;

    /**
     * All eight strings are passed by position and share one type, so swapping two of them, such
     * as first and last name, still compiles. Nothing checks for null, so null is stored as given
     * and toString prints it as 'null'.
     */
    public Section1(long eventID, String driverLogin, String driverFirstName, String driverLastName, String driverLicense, String licenseState, String coDriverLogin, String coDriverFirstName, String coDriverLastName) {
        mEventID = eventID;
        mDriverLogin = driverLogin;
        mDriverFirstName = driverFirstName;
        mDriverLastName = driverLastName;
        mDriverLicense = driverLicense;
        mLicenseState = licenseState;
        mCoDriverLogin = coDriverLogin;
        mCoDriverFirstName = coDriverFirstName;
        mCoDriverLastName = coDriverLastName;
    }

    public final long getEventID() {
        return this.mEventID;
    }

    public final String getDriverLogin() {
        return this.mDriverLogin;
    }

    public final String getDriverFirstName() {
        return this.mDriverFirstName;
    }

    public final String getDriverLastName() {
        return this.mDriverLastName;
    }

    public final String getDriverLicense() {
        return this.mDriverLicense;
    }

    public final String getLicenseState() {
        return this.mLicenseState;
    }

    public final String getCoDriverLogin() {
        return this.mCoDriverLogin;
    }

    public final String getCoDriverFirstName() {
        return this.mCoDriverFirstName;
    }

    public final String getCoDriverLastName() {
        return this.mCoDriverLastName;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Section1{");
        sb.append("EventID=").append(mEventID);
        // The quotes make empty strings visible: an empty login prints as DriverLogin='' rather
        // than vanishing from the output.
        sb.append(", DriverLogin='").append(mDriverLogin).append('\'');
        sb.append(", DriverFirstName='").append(mDriverFirstName).append('\'');
        sb.append(", DriverLastName='").append(mDriverLastName).append('\'');
        sb.append(", DriverLicense='").append(mDriverLicense).append('\'');
        sb.append(", LicenseState='").append(mLicenseState).append('\'');
        sb.append(", CoDriverLogin='").append(mCoDriverLogin).append('\'');
        sb.append(", CoDriverFirstName='").append(mCoDriverFirstName).append('\'');
        sb.append(", CoDriverLastName='").append(mCoDriverLastName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
