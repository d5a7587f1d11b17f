/*
 * Trailer is an ObjectBox entity that is also an Android Parcelable, and the two paths carry
 * different data. The store persists id, trailerId and the inspection link through TrailerCursor,
 * and it persists defectsRelation as a separate to-many link. The transient defects list is never
 * stored and crosses only the parcel. The store hands in __boxStore while the entity is put.
 */
package com.selredex.models.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import com.selredex.di.modules.network.Exclude;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Trailer implements Parcelable {
    // Attached by the cursor when the entity is put
    transient BoxStore __boxStore;

    /**
     * With assignable ids, a non-zero id set by the caller is kept on put, while 0 lets the store
     * assign one, which TrailerCursor.put then writes back through setId.
     */
    @Id(assignable = true)
    private long id;

    public String trailerId;
    /**
     * Built from this instance and the relation info in Trailer_, so every constructor, including
     * the parcel one, gets a fresh, empty link.
     */
    public ToOne<Inspection> inspection = new ToOne<>(this, Trailer_.inspection);

    @Transient
    public List<Defect> defects;

    /**
     * The persisted list of defects; changes made to it are written only when the trailer itself
     * is put.
     */
    @Exclude
    public ToMany<Defect> defectsRelation = new ToMany<>(this, Trailer_.defectsRelation);

    public Trailer(String trailerId) {
        this.trailerId = trailerId;
    }

    public Trailer() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public ToOne<Inspection> getInspection() {
        return inspection;
    }

    public void setInspection(ToOne<Inspection> inspection) {
        this.inspection = inspection;
    }

    public List<Defect> getDefects() {
        return defects;
    }

    public void setDefects(List<Defect> defects) {
        this.defects = defects;
    }

    public ToMany<Defect> getDefectsRelation() {
        return defectsRelation;
    }

    public void setDefectsRelation(ToMany<Defect> defectsRelation) {
        this.defectsRelation = defectsRelation;
    }

    /**
     * Reads in exactly the order writeToParcel writes, and id and relations are not in the parcel,
     * so a copy read here has id 0 and empty relation links.
     */
    protected Trailer(Parcel in) {
        trailerId = in.readString();
        // The flag byte separates a null list from an empty one, for example 0x00 restores null
        // while 0x01 followed by zero items restores an empty ArrayList.
        if (in.readByte() == 0x01) {
            defects = new ArrayList<>();
            in.readList(defects, Defect.class.getClassLoader());
        } else {
            defects = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trailerId);
        if (defects == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(defects);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Trailer> CREATOR = new Parcelable.Creator<Trailer>() {
        @Override
        public Trailer createFromParcel(Parcel in) {
            return new Trailer(in);
        }

        @Override
        public Trailer[] newArray(int size) {
            return new Trailer[size];
        }
    };

    @Override
    public String toString() {
        // Prints only trailerId and the transient defects list, not the id or the stored
        // relations.
        return "Trailer{" +
                "trailerId='" + trailerId + '\'' +
                ", defects=" + defects +
                '}';
    }
}
