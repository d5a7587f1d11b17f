/*
 * Container pairing a list of TinyDriverActivity values with an ApkCompatibilityDto; both start
 * null and are set and read only through the accessors.
 */
package com.selredex.models;

import com.selredex.models.driver.TinyDriverActivity;

import java.util.List;

public class TinyDriverActivitiesV2 {

    /**
     * Null until setApkCompatibility is called.
     */
    private ApkCompatibilityDto apkCompatibility;
    private List<TinyDriverActivity> activities;

    public List<TinyDriverActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<TinyDriverActivity> activities) {
        this.activities = activities;
    }

    public ApkCompatibilityDto getApkCompatibility() {
        return apkCompatibility;
    }

    public void setApkCompatibility(ApkCompatibilityDto apkCompatibility) {
        this.apkCompatibility = apkCompatibility;
    }
}
