/*
 * Supplies the signature-logging screen with its data operations by handing each call to one of
 * three injected collaborators. Signatures are encoded to Base64 in memory, read and stored
 * locally through the signature DAO, and created through the driver repository. The driver id
 * comes from preferences. The class keeps no state beyond these references, so its methods can be
 * called in any order.
 */
package com.selredex.ui.sign_log.model;

import android.graphics.Bitmap;

import com.selredex.data.db.SignatureDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.user.Signature;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.sign_log.SignLogContract;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.RxUtils;

import io.reactivex.Single;

import javax.inject.Inject;

@ContextScope
public final class SignLogModel implements SignLogContract.SignLogModel {

    private final DriverRepository driverRepository;
    private final CommonPreferences commonPreferences;
    private final SignatureDao signatureDao;

    @Inject
    SignLogModel(DriverRepository driverRepository,
                 CommonPreferences commonPreferences,
                 SignatureDao signatureDao) {
        this.driverRepository = driverRepository;
        this.commonPreferences = commonPreferences;
        this.signatureDao = signatureDao;
    }

    /**
     * The bitmap is wrapped in a Single, so the Base64 conversion runs only when the result is
     * subscribed to; nothing is stored here. In RxJava 2, passing a null bitmap makes Single.just
     * throw at once.
     */
    @Override
    public Single<String> saveSignature(Bitmap signature) {
        return Single.just(signature)
                .map(RxUtils.convertBitmapToBase64());
    }

    @Override
    public Single<Signature> getSignature(long driverId) {
        return signatureDao.getSignature(driverId);
    }

    @Override
    public Single<Signature> storeSignatureLocal(Signature signature) {
        return signatureDao.storeSignatureLocal(signature);
    }

    @Override
    public Single<Signature> createSignature(Signature signature) {

        return driverRepository.createSignature(signature);
    }

    /**
     * Returns the id synchronously, unlike the other methods, which return deferred Singles.
     */
    @Override
    public long getDriverIdFromPref() {
        return commonPreferences.getDriverId();
    }
}
