/*
 * The contract EventActivity implements: callbacks for a save's success or failure and for
 * enabling Save, plus a presenter base with no members.
 */
package com.selredex.ui.event;

import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.base.EmptyPresenter;

public interface EventContract {

    interface View extends MvpView<EmptyPresenter> {

        void deviceEventSaved();

        void failedToSaveEvent();

        void setSaveEnabled(boolean enabled);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
