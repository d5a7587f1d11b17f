/*
 * Contract the signature screen implements, so that its presenter can report a saved Signature or
 * a failure; it also covers the cancel and save actions.
 */
package com.selredex.ui.settings.signature;

import com.selredex.models.user.Signature;
import com.selredex.mvp.MvpView;

interface SignatureView extends MvpView<SignaturePresenter> {
    void cancel();
    void save();
    void onSignatureResultReady(Signature signature);
    void onSignatureResultFailed();
}
