/*
 * Lets the driver draw a signature on an ink canvas and sends the stored signature's id back to
 * the activity that started this one. Save renders the drawing to a bitmap and passes it to the
 * presenter, which encodes and stores it and then calls either onSignatureResultReady or
 * onSignatureResultFailed. Both of those callbacks and cancel set a result and finish the
 * activity. Clear only wipes the canvas and leaves the screen open.
 */
package com.selredex.ui.settings.signature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.models.user.Signature;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.simplify.ink.InkView;

public class SignatureActivity extends DriverContextActivity<SignaturePresenter> implements SignatureView {

    /**
     * Intent extra key under which onSignatureResultReady puts the saved signature's id, not the
     * image, for the caller to read.
     */
    public static final String EXTRA_KEY = "SignatureBitmap";
    public static final int REQUEST_CODE = 200;

    @BindView(R.id.inkViewSignature) protected InkView inkViewSignature;

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        cancel();
    }

    @OnClick(R.id.tvSave)
    public void onSave() {
        save();
    }

    @OnClick(R.id.tvClearSignature)
    public void onClearSignature() {
        inkViewSignature.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because the ink view field has to be bound by then. Strokes
        // are drawn in black, and their width varies between 1.5 and 6.
        inkViewSignature.setColor(getResources().getColor(android.R.color.black));
        inkViewSignature.setMinStrokeWidth(1.5f);
        inkViewSignature.setMaxStrokeWidth(6);
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public final void cancel() {
        // Returns RESULT_CANCELED with no data, the same code the failure path uses.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void save() {
        // The drawing is flattened onto the white_100 colour, so the bitmap the presenter encodes
        // has a solid background instead of transparent areas.
        int backgroundColor = getResources().getColor(R.color.white_100);
        Bitmap bitmap = inkViewSignature.getBitmap(backgroundColor);
        presenter.saveSignature(bitmap);
    }

    @Override
    public final void onSignatureResultReady(Signature signature) {
        Intent intent = new Intent();
        // The id set by the presenter is the only data returned; the image itself stays in the
        // store.
        intent.putExtra(EXTRA_KEY, signature.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onSignatureResultFailed() {
        // Shows a short toast and then ends with RESULT_CANCELED, so the caller sees the same
        // result as for a cancel.
        Toast.makeText(this, "Failed to prepare signature", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void setupToolbar() {
        // Skipped when the layout has no toolbar. Otherwise the title view found inside it shows
        // title_signature.
        if (toolbar != null) {
            TextView tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
            tvToolbarTitle.setText(getString(getToolbarTitleRes()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_signature;
    }
}
