/*
 * Base row holder that binds its annotated views to the row on construction and fills them from
 * one item type per subclass.
 */
package com.selredex.ui.log.daily.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseItemVH<T extends BaseItemDH> extends RecyclerView.ViewHolder {

    private Unbinder unbinder;

    public BaseItemVH(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T data);

}
