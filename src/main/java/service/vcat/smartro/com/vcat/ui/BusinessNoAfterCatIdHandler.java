/*
 * Last step of the CAT ID path. It checks the typed business number and, if it is accepted, sends
 * the merchant info request built from the shared JSON.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class BusinessNoAfterCatIdHandler implements BaseDialog.EventListener {

    final CatIdInputHandler catIdHandler;

    BusinessNoAfterCatIdHandler(CatIdInputHandler catIdHandler) {
        this.catIdHandler = catIdHandler;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {
        String biznum = (String) arg;
        // A null argument ends the flow silently, with no message and no request.
        if (biznum == null)
            return;

        if (biznum.length() == 10) {
            try {
                // The JSON reached through catIdHandler.handler already holds member-type and
                // cat-id from earlier steps, so this request carries all three fields.
                catIdHandler.handler.object.put("business-no", biznum);
                catIdHandler.handler.owner.sendMerchantInfoRequest(catIdHandler.handler.object);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
        else {
            catIdHandler.handler.owner.showMessage(
                catIdHandler.handler.owner.getString(
                    ResourceIds.StringIds.BUSINESS_NO_ERROR));
        }
    }
}
