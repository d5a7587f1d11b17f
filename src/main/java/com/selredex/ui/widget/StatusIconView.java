/*
 * Variant of EventIconView whose constructors only delegate to the parent. The override of init
 * inflates R.layout.widget_status_icon and binds the inherited tvIcon and imSubIcon fields from
 * it.
 */
package com.selredex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredex.R;

public class StatusIconView extends EventIconView {


    public StatusIconView(Context context) {
        super(context);
    }

    public StatusIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_status_icon, this, true);
        tvIcon = view.findViewById(R.id.tvIcon);
        imSubIcon = view.findViewById(R.id.imSubIcon);
    }

}
