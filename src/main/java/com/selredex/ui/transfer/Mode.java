/*
 * Lists the integer codes for the transfer modes. The Transfer annotation lets lint check that
 * annotated ints are one of these five values. Zero is not among them.
 */
package com.selredex.ui.transfer;

import android.support.annotation.IntDef;

public final class Mode {

    @IntDef({VIA_BLUETOOTH, VIA_USB, UPLOAD_TO_FMCSA, VIA_MAIL, DOWNLOAD_TO_LOCAL_DEVICE})
    public @interface Transfer {
    }

    public static final int VIA_BLUETOOTH = 1;
    public static final int VIA_USB = 2;
    public static final int UPLOAD_TO_FMCSA = 3;
    public static final int VIA_MAIL = 4;
    public static final int DOWNLOAD_TO_LOCAL_DEVICE = 5;
}
