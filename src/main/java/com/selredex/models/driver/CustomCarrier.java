/*
 * ObjectBox entity holding a carrier's US DOT number and company name; CustomCarrierCursor stores
 * it and CustomCarrier_ describes its properties.
 */
package com.selredex.models.driver;

import com.selredex.di.modules.network.Exclude;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class CustomCarrier implements Serializable {
    /**
     * Assignable, so the store keeps an id set in this field rather than always choosing its own.
     */
    @Exclude
    @Id (assignable = true)
    public long id;

    private String usDotNumber;
    private String companyName;

    public String getUsDotNumber() {
        return usDotNumber;
    }

    public void setUsDotNumber(final String usDotNumber) {
        this.usDotNumber = usDotNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
