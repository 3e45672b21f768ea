/*
 * MID step of the PG path. A 10-character MID is stored as mid in the shared JSON and the
 * business-number prompt follows; any other length shows the MID error and ends the flow.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class MidInputHandler implements BaseDialog.EventListener {

    final MemberTypeHandler handler;

    MidInputHandler(MemberTypeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {
        String mid = (String) arg;
        if (mid == null)
            return;

        if (mid.length() == 10) {
            try {
                // A failing put is only logged, and the business-number prompt still opens.
                handler.object.put("mid", mid);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            handler.owner.showInputDialog(
                    handler.owner.getString(ResourceIds.StringIds.BUSINESS_NO_PROMPT),
                    BaseDialog.InputMode.INPUTTING_NUMBER, 10,
                    new BusinessNoAfterMidHandler(this));
        }
        else {
            handler.owner.showMessage(
                    handler.owner.getString(ResourceIds.StringIds.MID_ERROR));
        }
    }
}
