/*
 * Converts between the local Inspection model and the Report model exchanged with the server, in
 * both directions. map copies inspection fields into a Report, wrapping carrier, driver, home
 * terminal and vehicle as VersionedObject id/version pairs. It also flattens defects into
 * name-to-comment maps. reverseMap rebuilds an Inspection from a Report and flags it as uploaded,
 * updated and not deleted. Vehicle defects become a map keyed by defect name, and trailers become
 * a map keyed by trailer id whose values are that trailer's defect map. The class holds no fields,
 * so one instance can serve any number of calls.
 */
package com.selredex.repositories.inspection;

import com.selredex.models.driver.Driver;
import com.selredex.models.event.cloud.info.VersionedObject;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Defects;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Report;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.utils.TimeFormat;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ReportMapper {

    public Report map (Inspection inspection, TinyVehicle vehicle, Driver driver, FullHomeTerminal terminal) {

        DateTime dateTime = inspection.getDateTime();

        Report report = new Report();

        // The (int) casts narrow each id before it is paired with its version in a
        // VersionedObject.
        report.setCarrier(new VersionedObject(((int) terminal.getCarrier().getId()), terminal.getCarrier().getVersion()));
        report.setDriver(new VersionedObject(((int) driver.getId()), driver.getVersion()));
        report.setDriverSignatureId(inspection.getDriverSignatureId());
        report.setHomeTerminal(new VersionedObject(((int) terminal.getId()), terminal.getVersion()));
        report.setLatitude(inspection.getLatitude());
        report.setLongitude(inspection.getLongitude());
        report.setLocation(inspection.getLocation());
        // Sets a report id only when the inspection already has a serverId. A locally created
        // inspection leaves the report id unset.
        if (inspection.getServerId() != null) {
            report.setId(String.valueOf(inspection.getServerId()));
        }
        report.setMechanicName(inspection.getMechanicName());
        report.setMechanicComment(inspection.getMechanicComment());
        // The checked-condition string is sent as the mechanic resolution. reverseMap reads it
        // back into both checkedCondition and the boolean condition.
        report.setMechanicResolution(inspection.getCheckedCondition());
        report.setMechanicSignature(inspection.getMechanicBase64());
        report.setOdometer(inspection.getOdometer());
        // Occurrence and shift day both come from the inspection's dateTime, while the shift time
        // zone comes from the home terminal, not the inspection.
        report.setOccurrence(TimeFormat.getUtcTimestamp(dateTime));
        report.setShiftTimeZone(terminal.getTimeZone());
        report.setShiftDay(TimeFormat.getEpochDays(dateTime));
        report.setVehicle(new VersionedObject(((int) vehicle.getId()), vehicle.getVersion()));

        Defects defects = new Defects();
        defects.setVehicleDefects(mapDefects(inspection.getDefects()));
        defects.setTrailersDefects(mapTrailers(inspection.getTrailers()));
        report.setDefects(defects);

        return report;
    }

    /**
     * Vehicle name and id come from the passed vehicle, not the report. report.getDefects() and
     * both of its maps are dereferenced without null checks, so they must be present.
     */
    public Inspection reverseMap (Report report, TinyVehicle vehicle) {

        Inspection inspection = new Inspection();

        // dateTime and timeStamp receive the same occurrence value, so any difference between them
        // is lost on a round trip.
        inspection.setDateTime(TimeFormat.getDateTimeFromUtcTimestamp(report.getOccurrence()));
        inspection.setTimeStamp(TimeFormat.getDateTimeFromUtcTimestamp(report.getOccurrence()));
        // condition stays at its default when there is no resolution. Otherwise it is false only
        // for the exact string "NotCorrected", so "notcorrected" or any other text sets it to
        // true.
        if (report.getMechanicResolution() != null) inspection.setCondition(!report.getMechanicResolution().equals("NotCorrected"));
        inspection.setLocation(report.getLocation());
        inspection.setLatitude(report.getLatitude());
        inspection.setLongitude(report.getLongitude());
        inspection.setVehicleName(vehicle.getName());
        inspection.setVehicleId(vehicle.getId());
        inspection.setOdometer(report.getOdometer());
        inspection.setMechanicName(report.getMechanicName());
        inspection.setMechanicComment(report.getMechanicComment());
        inspection.setCheckedCondition(report.getMechanicResolution());
        inspection.setMechanicBase64(report.getMechanicSignature());
        inspection.setDriverSignatureId(report.getDriverSignatureId());
        inspection.setTimeZone(report.getShiftTimeZone());
        inspection.setServerId(report.getId());
        inspection.setUploaded(true);
        inspection.setUpdated(true);
        inspection.setDeleted(false);
        inspection.defects.addAll(reverseMapDefects(report.getDefects().getVehicleDefects()));
        inspection.trailers.addAll(reverseMapTrailers(report.getDefects().getTrailersDefects()));

        return inspection;
    }

    private List<Defect> reverseMapDefects (HashMap<String, String> defectMap) {
        List<Defect> list = new LinkedList<>();

        // Every rebuilt defect gets true as its first constructor argument. HashMap iteration
        // order is unspecified, so the list order need not match the order in the report.
        for (Map.Entry<String, String> defect : defectMap.entrySet()) {
            list.add(new Defect(true, defect.getKey(), defect.getValue()));
        }

        return list;
    }

    private List<com.selredex.models.inspection.Trailer> reverseMapTrailers (HashMap<String, HashMap<String, String>> trailersMap) {
        List<com.selredex.models.inspection.Trailer> list = new LinkedList<>();

        for (Map.Entry<String, HashMap<String, String>> trailer : trailersMap.entrySet()) {
            com.selredex.models.inspection.Trailer newTrailer = new com.selredex.models.inspection.Trailer();
            newTrailer.setTrailerId(trailer.getKey());
            // reverseMapDefects runs twice, so defects and defectsRelation get separate lists of
            // separate Defect objects rather than sharing one list.
            newTrailer.defects = reverseMapDefects(trailer.getValue());
            newTrailer.defectsRelation.addAll(reverseMapDefects(trailer.getValue()));
            list.add(newTrailer);
        }

        return list;
    }

    private HashMap<String, String> mapDefects (List<Defect> defectsList) {
        HashMap<String, String> map = new HashMap<>();

        // put overwrites on a duplicate name, so defects [A:"x", A:"y"] become {A="y"}.
        for (Defect defect : defectsList) {
            map.put(defect.getName(), defect.getComment());
        }

        return map;
    }

    private HashMap<String, HashMap<String, String>> mapTrailers (List<com.selredex.models.inspection.Trailer> trailersList) {
        HashMap<String, HashMap<String, String>> map = new HashMap<>();

        for (com.selredex.models.inspection.Trailer trailer : trailersList) {
            // Trailer defects are read from defectsRelation, not defects. A later trailer with the
            // same id replaces the earlier one's entry.
            map.put(trailer.getTrailerId(), mapDefects(trailer.getDefectsRelation()));
        }

        return map;
    }
}
