/*
 * Handles the CAT ID dialog. A 10-character ID is stored as cat-id in the shared JSON and the
 * business-number prompt follows; its listener reaches this JSON through this handler.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class CatIdInputHandler implements BaseDialog.EventListener {

    final MemberTypeHandler handler;

    CatIdInputHandler(MemberTypeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {

        String catid = (String) arg;
        if (catid == null)
            return;

        if (catid.length() == 10) {
            try {
                // A failing put is only logged, and the business-number prompt below still opens.
                handler.object.put("cat-id", catid);
            }
            catch (Exception e) {
                LogUtil.logException(e);
            }

            // Passing this lets BusinessNoAfterCatIdHandler reach the owner and the JSON through
            // catIdHandler.handler.
            handler.owner.showInputDialog(
                handler.owner.getString(ResourceIds.StringIds.BUSINESS_NO_PROMPT),
                BaseDialog.InputMode.INPUTTING_NUMBER,
                10,
                new BusinessNoAfterCatIdHandler(this));
        }
        else {
            handler.owner.showMessage(
                handler.owner.getString(
                    ResourceIds.StringIds.CAT_ID_ERROR));
        }
    }
}
