/*
 * Lets the driver keep the signature the screen was opened with or draw a new one on the ink view.
 * If an id was passed, the presenter loads that signature on create and shows it over the ink view
 * through showSignature, which also records its id. Touching the ink view or tapping clear hides
 * the shown signature and resets the id to -1. Save then either returns the recorded id at once or
 * hands the drawn bitmap to the presenter. The presenter answers with onSignatureResultReady or
 * onSignatureResultFailed, and both end the activity.
 */
package com.selredex.ui.sign_log;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.simplify.ink.InkView;

/**
 * Signs a log or a DVIR. The caller may pass a title ("extra_title") and the id of an existing
 * signature ("extra_signature_id"), which is shown and returned again unless the driver draws a new
 * one. The result carries the id of the signature under "extra_signature_id".
 */
public class SignLogActivity extends DriverContextActivity<SignLogContract.Presenter> implements SignLogContract.View {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SIGNATURE_ID = "extra_signature_id";

    @BindView(R.id.inkViewSignature) protected InkView inkViewSignature;

    @BindView(R.id.ivSignature) protected ImageView ivSignature;

    /**
     * Id of the signature shown in ivSignature, or -1 once the driver draws or clears.
     */
    private long shownSignatureId = -1;

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tvSave)
    public void onSave() {
        // A shown signature is returned unchanged, without rendering or saving the ink view. For
        // example, a screen opened with id 42 and saved untouched returns 42.
        if (shownSignatureId != -1) {
            onSignatureResultReady(shownSignatureId);
            return;
        }
        // Renders the drawing over the white_100 colour from resources before handing it to the
        // presenter to save.
        Bitmap bitmap = inkViewSignature.getBitmap(getResources().getColor(R.color.white_100));
        presenter.saveSignature(bitmap);
    }

    @OnClick(R.id.tvClearSignature)
    public void onClearSignature() {
        // The shown signature is hidden first, so a later save uses the cleared ink view instead
        // of the old id.
        hideShownSignature();
        inkViewSignature.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inkViewSignature.setColor(getResources().getColor(android.R.color.black));
        inkViewSignature.setMinStrokeWidth(1.5f);
        inkViewSignature.setMaxStrokeWidth(6);
        // Drawing replaces the signature the screen was opened with; the ink view still gets the
        // touch.
        inkViewSignature.setOnTouchListener((v, event) -> {
            // Only the first touch of a gesture hides the signature; later moves in the same
            // stroke skip this.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                hideShownSignature();
            }
            return false;
        });

        // -1 is the marker for no signature, so a caller that passes -1 as an id gets a blank ink
        // view.
        long signatureId = getIntent().getLongExtra(EXTRA_SIGNATURE_ID, -1);
        if (signatureId != -1) {
            // The presenter loads a signature only when an id came in; otherwise the ink view
            // starts blank.
            presenter.loadSignature(signatureId);
        }
    }

    private void hideShownSignature() {
        shownSignatureId = -1;
        ivSignature.setImageDrawable(null);
        ivSignature.setVisibility(View.GONE);
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public void showSignature(Bitmap signature) {
        // The id is read again from the Intent instead of being passed in, so it is always the id
        // the screen was opened with.
        shownSignatureId = getIntent().getLongExtra(EXTRA_SIGNATURE_ID, -1);
        ivSignature.setImageBitmap(signature);
        ivSignature.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSignatureResultReady(long signatureId) {
        Intent intent = new Intent();
        // The id is either the one the screen was opened with or the one the presenter saved.
        intent.putExtra(EXTRA_SIGNATURE_ID, signatureId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSignatureResultFailed() {
        // The caller receives RESULT_CANCELED with no data, the same as for a cancel. Only the
        // toast differs.
        Toast.makeText(this, "Failed to prepare signature", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void setupToolbar() {
        // Without a toolbar, no title is set.
        if (toolbar != null) {
            // The toolbar layout must contain tvToolbarTitle, or the setText below throws.
            TextView tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            // A title extra, even an empty one, replaces the default title; only a missing extra
            // falls back to the resource.
            tvToolbarTitle.setText(title != null ? title : getString(getToolbarTitleRes()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_log;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_sign_log;
    }
}
