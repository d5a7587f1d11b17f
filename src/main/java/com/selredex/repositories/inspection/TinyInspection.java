/*
 * Holds a compact summary of one inspection: its ids, two DateTimes with their HH:mm strings, a
 * defect count and a condition flag. The class implements Parcelable so the summary can be passed
 * between Android components. The full constructor derives the HH:mm strings from the DateTime
 * values. The parcel constructor and writeToParcel must use the same field order, and CREATOR is
 * how Android rebuilds an instance from a parcel.
 */
package com.selredex.repositories.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class TinyInspection implements Parcelable {
    /**
     * Android looks up this static CREATOR field to unparcel instances. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<TinyInspection> CREATOR = new Creator<TinyInspection>() {
        @Override
        public TinyInspection createFromParcel(Parcel in) {
            return new TinyInspection(in);
        }

        @Override
        public TinyInspection[] newArray(int size) {
            return new TinyInspection[size];
        }
    };

    private long id;
    private String serverId;
    private String dateTimeHHmm;
    private String timeStampHHmm;
    private DateTime dateTime;
    private DateTime timeStamp;
    private int defectCount;
    private boolean condition;

    /**
     * Leaves both DateTimes and both HH:mm strings null.
     */
    public TinyInspection() {
    }

    public TinyInspection(long id, String serverId, DateTime dateTime, DateTime timeStamp, int defectCount, boolean condition) {
        this.id = id;
        this.serverId = serverId;
        // Formats in the DateTime's own zone as 24-hour hours and minutes, for example 14:05. A
        // null dateTime or timeStamp throws a NullPointerException here.
        dateTimeHHmm = dateTime.toString("HH:mm");
        timeStampHHmm = timeStamp.toString("HH:mm");
        this.dateTime = dateTime;
        this.timeStamp = timeStamp;
        this.defectCount = defectCount;
        this.condition = condition;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDateTimeHHmm() {
        return dateTimeHHmm;
    }

    /**
     * The HH:mm setters do not touch the DateTime fields, so the string and its DateTime can
     * disagree after a set.
     */
    public void setDateTimeHHmm(String dateTimeHHmm) {
        this.dateTimeHHmm = dateTimeHHmm;
    }

    public String getTimeStampHHmm() {
        return timeStampHHmm;
    }

    public void setTimeStampHHmm(String timeStampHHmm) {
        this.timeStampHHmm = timeStampHHmm;
    }

    public int getDefectCount() {
        return defectCount;
    }

    public void setDefectCount(int defectCount) {
        this.defectCount = defectCount;
    }

    public boolean isCondition() {
        return condition;
    }

    public void setCondition(boolean condition) {
        this.condition = condition;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public DateTime getTimeStamp() {
        return timeStamp;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other misaligns every later field.
     */
    protected TinyInspection(Parcel in) {
        id = in.readLong();
        serverId = in.readString();
        dateTimeHHmm = in.readString();
        timeStampHHmm = in.readString();
        defectCount = in.readInt();
        // condition travels as one byte, 1 for true and 0 for false.
        condition = in.readByte() != 0;
        // The DateTimes travel as Java-serialized objects and are cast back on read.
        dateTime = (DateTime) in.readSerializable();
        timeStamp = (DateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(serverId);
        dest.writeString(dateTimeHHmm);
        dest.writeString(timeStampHHmm);
        dest.writeInt(defectCount);
        dest.writeByte((byte) (condition ? 1 : 0));
        dest.writeSerializable(dateTime);
        dest.writeSerializable(timeStamp);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
