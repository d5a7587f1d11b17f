/*
 * Mutable holder that gathers what an inspection report needs: the driver, the carrier, the
 * inspection itself, the driver and mechanic signatures, and separate defect lists for the vehicle
 * and the trailer. Values arrive through a constructor or the setters and are read back through
 * the getters with no checks, so any of them may be null.
 */
package com.selredex.models;

import com.selredex.models.driver.Driver;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.user.Signature;
import com.selredex.repositories.inspection.DefectDTO;

import java.util.List;

public class InspectionReportHolder {
    private Driver driver;
    private Carrier carrier;
    private Inspection inspection;
    private Signature driverSignature;
    private Signature mechanicSignature;
    private List<DefectDTO> vehicleDefects;
    private List<DefectDTO> trailerDefects;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public InspectionReportHolder() {
    }

    /**
     * The signatures stay null with this form; set them later with setDriverSignature and
     * setMechanicSignature if the report needs them.
     */
    public InspectionReportHolder(Driver driver,
                                  Carrier carrier,
                                  Inspection inspection,
                                  List<DefectDTO> vehicleDefects,
                                  List<DefectDTO> trailerDefects) {
        this.driver = driver;
        this.carrier = carrier;
        this.inspection = inspection;
        // The lists are stored by reference, so later changes to the caller's lists show through
        // the getters.
        this.vehicleDefects = vehicleDefects;
        this.trailerDefects = trailerDefects;
    }

    /**
     * Full form that sets all seven fields; like the shorter form it keeps the given references.
     */
    public InspectionReportHolder(Driver driver,
                                  Carrier carrier,
                                  Inspection inspection,
                                  Signature driverSignature,
                                  Signature mechanicSignature,
                                  List<DefectDTO> vehicleDefects,
                                  List<DefectDTO> trailerDefects) {
        this.driver = driver;
        this.carrier = carrier;
        this.inspection = inspection;
        this.driverSignature = driverSignature;
        this.mechanicSignature = mechanicSignature;
        this.vehicleDefects = vehicleDefects;
        this.trailerDefects = trailerDefects;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public Inspection getInspection() {
        return inspection;
    }

    public void setInspection(Inspection inspection) {
        this.inspection = inspection;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this holder.
     */
    public List<DefectDTO> getVehicleDefects() {
        return vehicleDefects;
    }

    public void setVehicleDefects(List<DefectDTO> vehicleDefects) {
        this.vehicleDefects = vehicleDefects;
    }

    public List<DefectDTO> getTrailerDefects() {
        return trailerDefects;
    }

    public void setTrailerDefects(List<DefectDTO> trailerDefects) {
        this.trailerDefects = trailerDefects;
    }

    public Signature getDriverSignature() {
        return driverSignature;
    }

    public void setDriverSignature(Signature driverSignature) {
        this.driverSignature = driverSignature;
    }

    /**
     * Null when the holder was built with the five-argument constructor and never set.
     */
    public Signature getMechanicSignature() {
        return mechanicSignature;
    }

    public void setMechanicSignature(Signature mechanicSignature) {
        this.mechanicSignature = mechanicSignature;
    }
}
