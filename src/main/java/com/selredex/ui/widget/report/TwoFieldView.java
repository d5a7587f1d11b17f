package com.selredex.ui.widget.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.R;

/**
 * One line of the roadside report header: the field's title from the layout, then its value.
 */
public class TwoFieldView extends LinearLayout {

    private final TextView tvDescription;

    public TwoFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TextView tvTitle = new TextView(context);
        tvDescription = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoFieldView);
        tvTitle.setText(a.getString(R.styleable.TwoFieldView_fieldTitle));
        a.recycle();
        tvDescription.setPadding(16, 0, 0, 0);
        addView(tvTitle);
        addView(tvDescription);
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }
}
