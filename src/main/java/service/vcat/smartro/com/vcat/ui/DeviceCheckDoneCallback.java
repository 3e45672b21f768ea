/*
 * Completion of the printer check started by DeviceCheckCallback: ignores its arguments and
 * refreshes the owner's setting list with the refresh flag that callback captured, logging any
 * failure.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class DeviceCheckDoneCallback implements ItemListFragment.VarargsAction {

    final DeviceCheckCallback deviceCheck;

    DeviceCheckDoneCallback(DeviceCheckCallback deviceCheck) {
        this.deviceCheck = deviceCheck;
    }

    @Override
    public void onResult(Object... args) {
        try {
            deviceCheck.owner.refreshSettingList(deviceCheck.refresh);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
