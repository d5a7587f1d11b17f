package com.selredex.models.driver;

import java.util.List;

/**
 * Holds the co-driver list for a driver; the setter stores the given list reference as is.
 */
public class DriverCoDriversContext {
    private int hash;
    private List<TinyDriver> coDrivers;

    public List<TinyDriver> getCoDrivers() {
        return coDrivers;
    }

    public void setCoDrivers(List<TinyDriver> coDrivers) {
        this.coDrivers = coDrivers;
    }
}
