/*
 * Stores Driver objects through an ObjectBox cursor. put first saves any settings, default
 * signature or status restrictions object that its relation still needs stored. Then three chained
 * collect calls write the strings, then the optional signature id with two relation ids and
 * version, then the last relation id. The final call returns the row id, which is written back
 * with setId. Property ids come from Driver_ once, in the static block, and Factory supplies
 * cursors to the store.
 */
package com.selredex.models.driver;

import com.selredex.models.user.Signature;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class DriverCursor extends Cursor<Driver> {
    private static final Driver_.DriverIdGetter ID_GETTER;
    private static final int __ID_lastName;
    private static final int __ID_licenseNumber;
    private static final int __ID_licenseState;
    private static final int __ID_defaultSignatureId;
    private static final int __ID_defaultSignatureRelationId;
    private static final int __ID_statusRestrictionsRelationId;
    private static final int __ID_firstName;
    private static final int __ID_settingsRelationId;
    private static final int __ID_version;

    @Override
    public final long getId(Driver driver) {
        return ID_GETTER.getId(driver);
    }

    @Override
    public final long put(Driver driver) {
        ToOne<DriverSettings> settingsRelation = driver.settingsRelation;
        if (settingsRelation != null && settingsRelation.internalRequiresPutTarget()) {
            Cursor settingsTargetCursor = getRelationTargetCursor(DriverSettings.class);
            try {
                settingsRelation.internalPutTarget(settingsTargetCursor);
            } finally {
                settingsTargetCursor.close();
            }
        }
        ToOne<Signature> defaultSignatureRelation = driver.defaultSignatureRelation;
        if (defaultSignatureRelation != null && defaultSignatureRelation.internalRequiresPutTarget()) {
            Cursor signatureTargetCursor = getRelationTargetCursor(Signature.class);
            try {
                defaultSignatureRelation.internalPutTarget(signatureTargetCursor);
            } finally {
                signatureTargetCursor.close();
            }
        }
        ToOne<DriverStatusRestrictions> statusRestrictionsRelation = driver.statusRestrictionsRelation;
        if (statusRestrictionsRelation != null && statusRestrictionsRelation.internalRequiresPutTarget()) {
            Cursor restrictionsTargetCursor = getRelationTargetCursor(DriverStatusRestrictions.class);
            try {
                statusRestrictionsRelation.internalPutTarget(restrictionsTargetCursor);
            } finally {
                restrictionsTargetCursor.close();
            }
        }
        String firstName = driver.getFirstName();
        // A null string gets property id 0, so its slot is skipped. For example, a null firstName
        // leaves that property unset rather than writing an empty value.
        int firstNameId = firstName != null ? __ID_firstName : 0;
        String lastName = driver.getLastName();
        int lastNameId = lastName != null ? __ID_lastName : 0;
        String licenseState = driver.getLicenseState();
        int licenseStateId = licenseState != null ? __ID_licenseState : 0;
        String licenseNumber = driver.getLicenseNumber();
        // Flag 1 opens the put; this call carries only the four string slots.
        Cursor.collect400000(this.cursor, 0, 1, firstNameId, firstName, lastNameId, lastName, licenseStateId, licenseState, licenseNumber != null ? __ID_licenseNumber : 0, licenseNumber);
        Long defaultSignatureId = driver.getDefaultSignatureId();
        int defaultSignaturePropertyId = defaultSignatureId != null ? __ID_defaultSignatureId : 0;
        // Flag 0 marks a middle call of the same put. Its long slots take the optional signature
        // id and the settings and default-signature target ids, and an int slot takes version.
        Cursor.collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, defaultSignaturePropertyId, defaultSignaturePropertyId != 0 ? defaultSignatureId.longValue() : 0, __ID_settingsRelationId, driver.settingsRelation.getTargetId(), __ID_defaultSignatureRelationId, driver.defaultSignatureRelation.getTargetId(), __ID_version, driver.getVersion(), 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Flag 2 completes the put with the driver's current id, adding the status restrictions
        // target id. The returned id is new when the driver had id 0.
        long id = Cursor.collect313311(this.cursor, driver.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_statusRestrictionsRelationId, driver.statusRestrictionsRelation.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        driver.setId(id);
        attachEntity(driver);
        return id;
    }

    public DriverCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, Driver_.__INSTANCE, boxStore);
    }

    private void attachEntity(Driver driver) {
        // Gives the saved driver the store this cursor hands to its entities, which its relations
        // can then use.
        driver.__boxStore = this.boxStoreForEntities;
    }

    static {
        ID_GETTER = Driver_.__ID_GETTER;
        __ID_version = Driver_.version.id;
        __ID_firstName = Driver_.firstName.id;
        __ID_lastName = Driver_.lastName.id;
        __ID_licenseState = Driver_.licenseState.id;
        __ID_licenseNumber = Driver_.licenseNumber.id;
        __ID_defaultSignatureId = Driver_.defaultSignatureId.id;
        __ID_settingsRelationId = Driver_.settingsRelationId.id;
        __ID_defaultSignatureRelationId = Driver_.defaultSignatureRelationId.id;
        __ID_statusRestrictionsRelationId = Driver_.statusRestrictionsRelationId.id;
    }

    @Internal
    static final class Factory implements CursorFactory<Driver> {
        Factory() {
        }

        @Override
        public Cursor<Driver> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new DriverCursor(transaction, cursorHandle, boxStore);
        }
    }
}
