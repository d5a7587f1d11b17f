package com.selredex.ui.dvir.create.defects;

import com.selredex.ui.base.EmptyPresenter;

/**
 * The defects screen keeps its state in its adapter, so its presenter has no behaviour.
 */
public class DefectsPresenter extends EmptyPresenter {

    /**
     * A public no-argument constructor lets the factory create it directly.
     */
    public DefectsPresenter() {
    }
}
