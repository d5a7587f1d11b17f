/*
 * Contract the system-information screen implements, so that its presenter can set three version
 * strings and close the screen.
 */
package com.selredex.ui.settings.system_info;

import com.selredex.mvp.MvpView;

interface SystemInformationView extends MvpView<SystemInformationPresenter> {
    void exit();
    void setSelreDexVersion(String selreDexVersion);
    void setFirmwareVersion(String firmwareVersion);
    void setAndroidVersion(String androidVersion);
}
