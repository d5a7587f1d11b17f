/*
 * Holds the lists gathered from one day's driver statuses and turns them into display strings for
 * the log form. LogFormModelImpl passes the lists through the constructor, then sets the user
 * name, driver and home terminal through setters. The carrier getters read through the home
 * terminal, so it must be set before they are called. List getters join entries with ", " or pick
 * the first or last entry, and the odometer and engine getters format raw readings as miles,
 * kilometers or hours.
 */
package com.selredex.ui.log.form.model;

import android.support.annotation.Nullable;

import com.selredex.models.Carrier;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.utils.DistanceUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LogFormDataHolder {
  private String userName;
  private Driver driver;
  private FullHomeTerminal homeTerminal;
  private List<TinyVehicle> vehicles;
  private List<String> trailers;
  private List<String> shippingDocs;
  private List<String> locations;
  private List<TinyDriver> coDrivers;
  private List<Float> odometers;
  private List<Float> engines;
  /**
   * Sum of positive odometer differences from LogFormModelImpl, in the same units that
   * convertOdometerForUi converts from meters.
   */
  private Float odometerSum;

  /**
   * Takes every list but not the user name, driver or home terminal, which are set afterwards;
   * none of the lists may be null because the getters iterate over them or read their size
   * directly.
   */
  public LogFormDataHolder(List<TinyVehicle> vehicles, List<String> trailers, List<String> shippingDocs, List<String> locations, List<TinyDriver> coDrivers, List<Float> odometers, List<Float> engines, float odometerSum) {
    this.vehicles = vehicles;
    this.trailers = trailers;
    this.shippingDocs = shippingDocs;
    this.locations = locations;
    this.coDrivers = coDrivers;
    this.odometers = odometers;
    this.engines = engines;
    this.odometerSum = odometerSum;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setDriver(Driver driver) {
    this.driver = driver;
  }

  public void setHomeTerminal(FullHomeTerminal homeTerminal) {
    this.homeTerminal = homeTerminal;
  }

  public void setOdometerSum(Float odometerSum) {
    this.odometerSum = odometerSum;
  }

  public void setVehicles(List<TinyVehicle> vehicles) {
    this.vehicles = vehicles;
  }

  public void setTrailers(List<String> trailers) {
    this.trailers = trailers;
  }

  public void setShippingDocs(List<String> shippingDocs) {
    this.shippingDocs = shippingDocs;
  }

  public void setLocations(List<String> locations) {
    this.locations = locations;
  }

  public void setCoDrivers(List<TinyDriver> coDrivers) {
    this.coDrivers = coDrivers;
  }

  public void setOdometers(List<Float> odometers) {
    this.odometers = odometers;
  }

  public void setEngines(List<Float> engines) {
    this.engines = engines;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * The carrier getters read through homeTerminal, so setHomeTerminal must be called first or they
   * throw.
   */
  public String getCarrierName() {
    return homeTerminal.getCarrier().getCompanyName();
  }

  public Carrier getCarrier() {
    return homeTerminal.getCarrier();
  }

  public String getMainOffice() {
    return homeTerminal.getCarrier().getStreet();
  }

  public String getDotNumber() {
    return homeTerminal.getCarrier().getUsDotNumber();
  }

  public String getHomeTerminalAddress() {
    return homeTerminal.getCarrier().getStreet();
  }

  public FullHomeTerminal getHomeTerminal() {
    return homeTerminal;
  }

  /**
   * Joins names with ", " and no trailing separator, using indexOf to spot the last entry; e.g.
   * vehicles A and B give "A, B", and an empty list gives an empty string.
   */
  public String getVehicleNames() {
    StringBuilder vehiclesNames = new StringBuilder();
    for (TinyVehicle vehicle : vehicles) {
      if (vehicles.indexOf(vehicle) != vehicles.size() - 1) {
        vehiclesNames.append(vehicle.getName());
        vehiclesNames.append(", ");
      } else {
        vehiclesNames.append(vehicle.getName());
      }
    }
    return vehiclesNames.toString();
  }

  public List<TinyVehicle> getVehicles() {
    return vehicles;
  }

  /**
   * Same joining as getVehicleNames; the model passes distinct trailers, so indexOf finds each
   * entry's own position.
   */
  public String getTrailers() {
    StringBuilder trailersNames = new StringBuilder();
    for (String trailer : trailers) {
      if (trailers.indexOf(trailer) != trailers.size() - 1) {
        trailersNames.append(trailer);
        trailersNames.append(", ");
      } else {
        trailersNames.append(trailer);
      }
    }
    return trailersNames.toString();
  }

  public List<String> getTrailerList() {
    return trailers;
  }

  public String getShippingDocs() {
    StringBuilder shippingDocNums = new StringBuilder();
    for (String num : shippingDocs) {
      if (shippingDocs.indexOf(num) != shippingDocs.size() - 1) {
        shippingDocNums.append(num);
        shippingDocNums.append(", ");
      } else {
        shippingDocNums.append(num);
      }
    }
    return shippingDocNums.toString();
  }

  public List<String> getShippingDocList() {
    return shippingDocs;
  }

  /**
   * First distinct location of the day, or an empty string when none was recorded.
   */
  public String getOrigin() {
    if (locations.isEmpty()) {
      return "";
    } else {
      return locations.get(0);
    }
  }

  public String getDestination() {
    if (locations.isEmpty()) {
      return "";
    } else {
      return locations.get(locations.size() - 1);
    }
  }

  public Driver getDriver() {
    return driver;
  }

  @Nullable
  public TinyDriver getCoDriver() {
    // The last co-driver in the list is taken as the current one; null when the day has none.
    if (coDrivers.isEmpty()) {
      return null;
    } else {
      return coDrivers.get(coDrivers.size() - 1);
    }
  }

  public List<Float> getOdometers() {
    return odometers;
  }

  /**
   * Passes no vehicle, so both readings are always converted to miles; with a single reading,
   * start and end show the same value.
   */
  public String getOdometerStartEndInMiles() {
    if (odometers.size() == 0) {
      return "0/0";
    }
    return convertOdometerForUi(null, odometers.get(0)) + "/" +
        convertOdometerForUi(null, odometers.get(odometers.size() - 1));
  }

  /**
   * Engine values are read as minutes and truncated to whole hours, e.g. 150.7 becomes 150 minutes
   * and then 2 hours.
   */
  public String getEnginesStartEndInHours() {
    if (engines.size() == 0) {
      return "0/0";
    }
    return TimeUnit.MINUTES.toHours(engines.get(0).longValue()) + "/" +
        TimeUnit.MINUTES.toHours(engines.get(engines.size() - 1).longValue());
  }

  public List<Float> getEngines() {
    return engines;
  }

  public Float getOdometerSum() {
    return odometerSum;
  }

  /**
   * get on an empty list throws, so both callers check vehicles.isEmpty() first.
   */
  @Nullable
  private TinyVehicle getLastVehicle() {
    return vehicles.get(vehicles.size() - 1);
  }

  /**
   * The unit follows the last vehicle of the day; with no vehicles it falls back to miles.
   */
  public String getDistanceFormatted() {
    return convertOdometerForUi(vehicles.isEmpty() ? null : getLastVehicle(), odometerSum);
  }

  /**
   * Returns the unit label that matches getDistanceFormatted's choice, so the two must keep the
   * same rule.
   */
  public String getOdometerTypeFromFormatter() {
    if (vehicles.isEmpty()) {
      return "miles";
    }

    if (getLastVehicle().isDisplayTypeKilometers()) {
      return "km";
    } else {
      return "miles";
    }
  }

  /**
   * A null vehicle means miles; Locale.US keeps a dot as the decimal separator, e.g. 1.5 prints as
   * "1.50", while zero or negative input returns the shorter "0.0".
   */
  private String convertOdometerForUi(TinyVehicle vehicle, float odometerInMeters) {
    if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
      return odometerInMeters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(odometerInMeters)) : "0.0";
    } else {
      return odometerInMeters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(odometerInMeters)) : "0.0";
    }
  }
}
