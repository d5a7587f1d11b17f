/*
 * Records one reading of a vehicle's state: time, engine hours, odometer and position. Each
 * reading is linked to a TinyVehicle and an Eld and stored with ObjectBox. The timestamp is kept
 * in the store as a long through DateTimeLongConverter. The constructor replaces missing readings
 * with zeros, and hasValidGeo treats zero coordinates as no position.
 */
package com.selredex.models.vehicle;

import com.selredex.models.Eld;
import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

@Entity
public class VehicleContext
{
	/**
	 * ObjectBox ignores transient fields. VehicleContextCursor sets this after a put so the ToOne
	 * links can use the store.
	 */
	transient BoxStore __boxStore;
	
	@Id
	long id;
	
	public ToOne<Eld> eld = new ToOne<>(this, VehicleContext_.eld);
	
	public ToOne<TinyVehicle> vehicle = new ToOne<>(this, VehicleContext_.vehicle);
	
	@Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
	private DateTime timestamp;
	
	private long engineHours;
	
	private long odometer;
	
	private float latitude;
	
	private float longitude;
	
	public VehicleContext() { }
	
	/**
	 * Boxed parameters let callers pass missing readings. A null engine hours or odometer becomes
	 * 0, and if either coordinate is null, both become 0. For example, (t, null, 1200L, 45.1f,
	 * null) gives engineHours 0, odometer 1200, latitude 0 and longitude 0.
	 */
	public VehicleContext(DateTime timestamp, Long engineHours, Long odometer, Float latitude, Float longitude)
	{
		this.timestamp = timestamp;
		this.engineHours = engineHours == null ? 0 : engineHours;
		this.odometer = odometer == null ? 0 : odometer;
		
		if (latitude == null || longitude == null)
		{
			this.latitude = 0f;
			this.longitude = 0f;
		}
		else
		{
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}
	
	public DateTime getTimestamp()
	{
		return timestamp;
	}
	
	public void setTimestamp(DateTime timestamp)
	{
		this.timestamp = timestamp;
	}
	
	public long getEngineHours()
	{
		return engineHours;
	}
	
	public void setEngineHours(long engineHours)
	{
		this.engineHours = engineHours;
	}
	
	public long getOdometer()
	{
		return odometer;
	}
	
	public void setOdometer(long odometer)
	{
		this.odometer = odometer;
	}
	
	public float getLatitude()
	{
		return latitude;
	}
	
	public void setLatitude(float latitude)
	{
		this.latitude = latitude;
	}
	
	public float getLongitude()
	{
		return longitude;
	}
	
	public void setLongitude(float longitude)
	{
		this.longitude = longitude;
	}
	
	public boolean hasValidGeo()
	{
		// Zero in either coordinate is read as no position, matching the constructor's default,
		// and NaN is rejected as well. For example, (0, 10) gives false and (45.1, 10) gives true.
		return latitude != 0 && longitude != 0 && !Float.isNaN(latitude) && !Float.isNaN(longitude);
	}
}
