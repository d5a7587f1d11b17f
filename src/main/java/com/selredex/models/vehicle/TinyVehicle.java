/*
 * Holds a vehicle record stored with ObjectBox, with a caller-chosen id, descriptive fields and
 * to-one links to a Driver and an Eld. An Eld can also be kept only in memory through setEld.
 * getEld prefers that in-memory value and otherwise falls back to the stored link. The odometer
 * unit string decides whether isDisplayTypeKilometers reports kilometres.
 */
package com.selredex.models.vehicle;

import com.selredex.di.modules.network.Exclude;
import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class TinyVehicle implements Serializable
{
	/**
	 * ObjectBox skips transient fields. TinyVehicleCursor sets this field after a put so the ToOne
	 * links can reach the store.
	 */
	transient BoxStore __boxStore;
	
	@Transient
	private Eld eld;
	
	/**
	 * With assignable = true, TinyVehicleCursor passes getId() straight into the put, so the id
	 * set here is the one used.
	 */
	@Id (assignable = true)
	private long id;
	
	private String name;
	private int version;
	private String vin;
	
	private int year;
	private String manufacturer;
	private String model;

	private String odometerType;
	
	@Exclude
	public ToOne<Driver> driverRelation = new ToOne<>(this, TinyVehicle_.driverRelation);
	
	@Exclude
	public ToOne<Eld> eldRelation = new ToOne<>(this, TinyVehicle_.eldRelation);
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setVersion(int version)
	{
		this.version = version;
	}
	
	public void setVin(String vin)
	{
		this.vin = vin;
	}
	
	public Eld getEld()
	{
		// The in-memory Eld wins even if eldRelation points elsewhere. Only when it is null does
		// getTarget on the relation supply the result.
		return eld != null ? eld : eldRelation.getTarget();
	}
	
	public long getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getVersion()
	{
		return version;
	}
	
	public String getVin()
	{
		return vin;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public void setEld(Eld eld)
	{
		this.eld = eld;
	}
	
	public int getYear()
	{
		return year;
	}
	
	public void setYear(int year)
	{
		this.year = year;
	}
	
	public String getManufacturer()
	{
		return manufacturer;
	}
	
	public void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
	}
	
	public String getModel()
	{
		return model;
	}
	
	public void setModel(String model)
	{
		this.model = model;
	}
	
	public String getOdometerType()
	{
		return odometerType;
	}
	
	public boolean isDisplayTypeKilometers()
	{
		// Only "km", in any letter case, counts as kilometres. For example "KM" gives true, while
		// null or "mi" gives false.
		return odometerType != null && odometerType.equalsIgnoreCase("km");
	}
	
	public void setOdometerType(String odometerType)
	{
		this.odometerType = odometerType;
	}
	
	@Override
	public String toString()
	{
		// Leaves out id and both relations, so two vehicles with equal descriptive fields print
		// identically.
		return "{" +
				"name='" + name + '\'' +
				", version=" + version +
				", vin='" + vin + '\'' +
				", year=" + year +
				", manufacturer='" + manufacturer + '\'' +
				", model='" + model + '\'' +
				", odometerType='" + odometerType + '\'' +
				'}';
	}
}
