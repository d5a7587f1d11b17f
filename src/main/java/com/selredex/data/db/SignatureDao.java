/*
 * Declares signature storage in two styles: Rx Singles that run on subscribe, and plain blocking
 * calls for a bulk save, a single save and clearing.
 */
package com.selredex.data.db;

import com.selredex.models.user.Signature;

import io.reactivex.Single;

import java.util.List;

public interface SignatureDao {

    Single<Signature> loadSignature(long signatureId);

    Single<Long> saveSignature(Signature signature);

    /**
     * Takes the signature data as a base64 string and yields the id it is stored under.
     */
    Single<Long> addSignature(String base64);

    Single<Signature> getSignature(long signatureId);

    Single<Signature> storeSignatureLocal(Signature signature);

    void removeAll();

    void saveSignatures(List<Signature> signatures);

    Long saveSignatureNoRx(Signature signature);
}
