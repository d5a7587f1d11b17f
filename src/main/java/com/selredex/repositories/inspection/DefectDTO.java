package com.selredex.repositories.inspection;

/**
 * One defect line of an inspection report: the defect, its comment and the vehicle or trailer it
 * was found on.
 */
public class DefectDTO {
    /**
     * Immutable after construction. The constructor checks nothing, so nulls are kept as passed.
     */
    private final String name;
    private final String comment;
    private final String vehicleId;

    public DefectDTO(String name, String comment, String vehicleId) {
        this.name = name;
        this.comment = comment;
        this.vehicleId = vehicleId;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
