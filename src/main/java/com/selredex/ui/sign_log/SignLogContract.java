/*
 * Declares the three roles of the signature screen. The view shows a loaded bitmap and receives
 * either the id of a saved signature or a failure. The presenter loads and saves. The model turns
 * a bitmap into a string, fetches, creates and locally stores Signature records, and reads a
 * driver id from preferences.
 */
package com.selredex.ui.sign_log;

import android.graphics.Bitmap;

import com.selredex.models.user.Signature;
import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import io.reactivex.Single;

/**
 * Contract between the sign-log screen, its presenter and its model.
 */
public interface SignLogContract {

    interface View extends MvpView<Presenter> {

        void showSignature(Bitmap signature);

        void onSignatureResultReady(long signatureId);

        void onSignatureResultFailed();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void loadSignature(long signatureId);

        abstract void saveSignature(Bitmap signature);
    }

    interface SignLogModel extends MvpModel {

        Single<String> saveSignature(Bitmap signature);

        Single<Signature> getSignature(long driverId);

        Single<Signature> storeSignatureLocal(Signature signature);

        Single<Signature> createSignature(Signature signature);

        long getDriverIdFromPref();
    }
}
