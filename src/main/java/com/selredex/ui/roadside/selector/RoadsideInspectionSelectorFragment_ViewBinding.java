/*
 * Connects the selector fragment to its layout: the constructor looks up the toolbar, title and
 * selection text views and wires the two buttons to the fragment's click handlers, and unbind
 * reverses all of it. The target and both button references are held between the two calls so
 * unbind can detach the listeners, and unbind may run only once.
 */
package com.selredex.ui.roadside.selector;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public final class RoadsideInspectionSelectorFragment_ViewBinding implements Unbinder {
    private RoadsideInspectionSelectorFragment target;

    /**
     * Button that opens the inspection screen, kept only so unbind can clear its listener.
     */
    private View view2131361862;

    /**
     * Help button, kept only so unbind can clear its listener.
     */
    private View view2131361864;

    @UiThread
    public RoadsideInspectionSelectorFragment_ViewBinding(final RoadsideInspectionSelectorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has the wrong type, naming
        // the field through the quoted description.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvTitle'", TextView.class);
        target.tvSelectionText = Utils.findRequiredViewAsType(source, R.id.tv_selection_text1, "field 'tvSelectionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_open_roadside, "method 'onOpenRoadsideClicked'");
        view2131361862 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap starts the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenRoadsideClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_roadside_help, "method 'onOpenRoadsideHelpClicked'");
        view2131361864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenRoadsideHelpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RoadsideInspectionSelectorFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSelectionText = null;

        // Removing the listeners releases the anonymous classes that hold the fragment.
        view2131361862.setOnClickListener(null);
        view2131361862 = null;
        view2131361864.setOnClickListener(null);
        view2131361864 = null;
    }
}
