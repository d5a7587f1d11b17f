/*
 * Stores Signature records in one ObjectBox box. The Rx methods defer the box call until
 * subscription, while removeAll, saveSignatures and saveSignatureNoRx run at once on the calling
 * thread. storeSignatureLocal chains a save with a reload by the id it returns, so the caller gets
 * the row as stored.
 */
package com.selredex.data.db;

import com.selredex.models.user.Signature;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignatureDaoImpl implements SignatureDao {
    private final Box<Signature> signatureBox;

    @Inject
    SignatureDaoImpl(BoxStore boxStore) {
        signatureBox = boxStore.boxFor(Signature.class);
    }

    @Override
    public Single<Signature> loadSignature(long signatureId) {
        // A missing id makes the Single fail, since RxJava 2 rejects a null result from
        // fromCallable.
        return Single.fromCallable(() -> signatureBox.get(signatureId));
    }

    @Override
    public Single<Long> saveSignature(Signature signature) {
            return Single.fromCallable(() -> signatureBox.put(signature));
    }

    @Override
    public Single<Long> addSignature(String base64) {
        if (base64 == null) {
            // A null string is not stored; the Single emits 0 in place of an id.
            return Single.just(0L);
        } else {
            // The Signature is built right away, but put runs only on subscribe; its driverId is
            // set to 0.
            Signature signature = new Signature();
            signature.setData(base64);
            signature.setDriverId(0L);
            return Single.fromCallable(() -> signatureBox.put(signature));
        }
    }

    @Override
    public Single<Signature> getSignature(long signatureId) {
        // Gives the same deferred load as loadSignature.
        return loadSignature(signatureId);
    }

    @Override
    public Single<Signature> storeSignatureLocal(Signature signature) {
        // put returns the assigned id, which flatMap passes to loadSignature to read the row back.
        return saveSignature(signature)
                .flatMap(this::loadSignature);
    }

    @Override
    public void removeAll() {
        signatureBox.removeAll();
    }

    @Override
    public void saveSignatures(List<Signature> signatures) {
        signatureBox.put(signatures);
    }

    @Override
    public Long saveSignatureNoRx(Signature signature) {
        return signatureBox.put(signature);
    }
}
