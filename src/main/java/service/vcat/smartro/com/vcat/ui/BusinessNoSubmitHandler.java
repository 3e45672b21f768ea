/*
 * Business-number step used when the owner reports a known dongle model, so no CAT ID is asked
 * for. A 10-character number is added to the shared JSON and sent as a merchant info request.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class BusinessNoSubmitHandler implements BaseDialog.EventListener {

    final MemberTypeHandler handler;

    BusinessNoSubmitHandler(MemberTypeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {

        String biznum = (String) arg;
        if (biznum == null)
            return;

        // Any length other than 10, for example 9 digits, shows the error and stops before the
        // JSON is touched.
        if(biznum.length() != 10) {
            handler.owner.showMessage(
                handler.owner.getString(ResourceIds.StringIds.BUSINESS_NO_ERROR));
            return;
        }

        try {
            handler.object.put("business-no", biznum);
            handler.owner.sendMerchantInfoRequest(handler.object);
        }
        catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
