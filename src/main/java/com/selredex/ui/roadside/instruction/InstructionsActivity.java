/*
 * Shows a fixed help layout under a fixed title, with no presenter logic of its own since it uses
 * the empty presenter and view types. start() opens it from any Context.
 */
package com.selredex.ui.roadside.instruction;

import android.content.Context;
import android.content.Intent;

import com.selredex.R;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

/**
 * A static help page on what to do in a roadside inspection.
 */
public class InstructionsActivity extends DriverContextActivity<EmptyPresenter> implements EmptyView {

    public static void start(Context context) {
        // No extras are passed, since the page reads none.
        context.startActivity(new Intent(context, InstructionsActivity.class));
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        // Hands this activity to the driver context component so its base-class fields are filled
        // before use.
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instructions;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.roadside_instructions_title;
    }
}
