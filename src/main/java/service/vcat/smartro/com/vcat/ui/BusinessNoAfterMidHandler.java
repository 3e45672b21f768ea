/*
 * Last step of the PG path after the MID prompt. It checks the typed business number and, if it is
 * accepted, sends the merchant info request built from the shared JSON.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class BusinessNoAfterMidHandler implements BaseDialog.EventListener {

    final MidInputHandler midHandler;

    BusinessNoAfterMidHandler(MidInputHandler midHandler) {
        this.midHandler = midHandler;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {
        String biznum = (String) arg;
        // Null input ends the flow silently.
        if (biznum == null)
            return;

        if (biznum.length() == 10) {
            try {
                // The JSON reached through midHandler.handler already holds member-type and mid. A
                // failing put or send is only logged, and the user sees no message.
                midHandler.handler.object.put("business-no", biznum);
                midHandler.handler.owner.sendMerchantInfoRequest(midHandler.handler.object);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
        else {
            midHandler.handler.owner.showMessage(
                midHandler.handler.owner.getString(
                    ResourceIds.StringIds.BUSINESS_NO_ERROR));
        }
    }
}
