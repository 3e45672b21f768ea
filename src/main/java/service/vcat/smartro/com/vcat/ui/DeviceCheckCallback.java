/*
 * Reacts to a device query response by deciding whether the owner shows its dongle section. It
 * then chains a printer check whose completion refreshes the setting list with the captured
 * refresh flag.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONObject;

class DeviceCheckCallback implements UICore.JsonCallback {

    final boolean refresh;
    final PaymentSettingFragment owner;

    DeviceCheckCallback(PaymentSettingFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject req) throws Exception {
        if (req.has("device")) {
            String device = req.getString("device");
            // Only dongle, internal and app_to_app set the flag; any other value, or a missing
            // device key, clears it.
            if (device.equals("dongle") || device.equals("internal") || device.equals("app_to_app"))
                owner.showDongleSection = true;
            else
                owner.showDongleSection = false;
        } else
            owner.showDongleSection = false;

        owner.checkInternalPrinter(new DeviceCheckDoneCallback(this));
    }
}
