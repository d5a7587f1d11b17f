/*
 * Lets the presenter hand a day's report list to the screen for display.
 */
package com.selredex.ui.dvir.list;

import com.selredex.mvp.MvpView;
import com.selredex.repositories.inspection.TinyInspection;

import java.util.List;

public interface DvirListView extends MvpView<DvirListPresenter> {

    void showInspections(List<TinyInspection> inspections);
}
