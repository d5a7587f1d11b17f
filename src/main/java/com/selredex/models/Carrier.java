/*
 * Holds a carrier's name, US DOT number and postal address as an ObjectBox entity. Each field is
 * reached only through its plain getter and setter, and Serializable lets a whole carrier be
 * passed on as one serialized object.
 */
package com.selredex.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Carrier (company) of a home terminal; stored with the id the server gives it.
 */
@Entity
public class Carrier implements Serializable {
    /**
     * Assignable, so the store keeps the id set here instead of generating one; putting a carrier
     * whose id is already stored overwrites that row rather than adding another.
     */
    @Id(assignable = true)
    private long id;
    private int version;
    private String companyName;
    private String usDotNumber;
    private String street;
    private String city;
    private String state;
    private String postalCode;

    /**
     * ObjectBox and reflective JSON readers build the object through this no-argument constructor
     * before filling the fields.
     */
    public Carrier() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUsDotNumber() {
        return usDotNumber;
    }

    public void setUsDotNumber(String usDotNumber) {
        this.usDotNumber = usDotNumber;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
