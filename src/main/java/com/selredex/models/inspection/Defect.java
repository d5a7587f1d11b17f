/*
 * Holds one defect entry as an ObjectBox entity that Android can also pass in a Parcel.
 * writeToParcel and the protected Parcel constructor together carry only the flag, name and
 * comment; CREATOR links the two for the framework.
 */
package com.selredex.models.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Defect implements Parcelable {
    /**
     * Assignable lets the caller set the id itself instead of only the store choosing it.
     */
    @Id(assignable = true)
    private long id;
    private boolean type;
    private String name;
    private String comment;
    public Defect(boolean type, String name, String comment) {
        this.type = type;
        this.name = name;
        this.comment = comment;
    }

    public Defect() {

    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * Reads must follow writeToParcel's order exactly (byte, name, comment). The id is never
     * carried, so a copy rebuilt from a parcel has id 0.
     */
    protected Defect(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written for the flag.
        type = in.readByte() != 0;
        name = in.readString();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (type ? 1 : 0));
        dest.writeString(name);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Defect> CREATOR = new Creator<Defect>() {
        @Override
        public Defect createFromParcel(Parcel in) {
            return new Defect(in);
        }

        @Override
        public Defect[] newArray(int size) {
            return new Defect[size];
        }
    };

    @Override
    public String toString() {
        return "Defect{" +
                "name='" + name + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
