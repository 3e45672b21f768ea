/*
 * First step of merchant registration: records the chosen member type in a JSON object shared with
 * every later step and opens the next input dialog. PG members go to a MID prompt, then a
 * business-number prompt. Other members with a known dongle model go straight to the
 * business-number prompt, and the rest go to a CAT ID prompt, then a business-number prompt. Each
 * step's listener holds the previous one, so the final handler reaches the owner and the JSON
 * through this object.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class MemberTypeHandler implements BaseDialog.EventListener {

    final PaymentSettingFragment owner;
    /**
     * Filled in step by step by the follow-up listeners and finally sent as the merchant info
     * request.
     */
    final JSONObject object;

    MemberTypeHandler(PaymentSettingFragment owner, JSONObject object) {
        this.owner = owner;
        this.object = object;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object arg) {

        String membertype = (String) arg;
        if (membertype == null)
            return;

        try {
            // The value is stored lowercased, but the PG test below is case-sensitive, so only
            // exactly PG takes the MID path.
            object.put("member-type", membertype.toLowerCase());

            if (membertype.equals("PG")) {
                try {
                    // mid필요
                    owner.showSimpleInputDialog(
                            owner.getString(ResourceIds.StringIds.MID_PROMPT), 10,
                            new MidInputHandler(this));
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
            else {
                // pg가 아닌 경우는 바로 cat 또는 business 번호를 입력받는다
                if (owner.isKnownDongleModel()) {
                    // 사업자번호
                    owner.showInputDialog(
                            owner.getString(ResourceIds.StringIds.BUSINESS_NO_PROMPT),
                            BaseDialog.InputMode.INPUTTING_NUMBER,
                            10,
                            new BusinessNoSubmitHandler(this));
                } else {
                    // catid
                    owner.showInputDialog(
                            owner.getString(ResourceIds.StringIds.CAT_ID_PROMPT),
                            BaseDialog.InputMode.INPUTTING_NUMBER,
                            10,
                            new CatIdInputHandler(this));
                }
            }
        }
        catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
