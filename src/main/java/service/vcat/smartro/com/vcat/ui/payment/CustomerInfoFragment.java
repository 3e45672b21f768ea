/*
 * Collects seven customer details through input dialogs. On confirm, it packs them into a
 * fixed-width filler string stored in the payment data and then opens the next payment screen.
 * refreshFields lists one row per CustomerField with its current value from fieldValues.
 * onItemAction then builds the filler, pops the fragment on cancel, or opens an input dialog for
 * the tapped field. Completed input is written into fieldValues and the list is rebuilt, so each
 * entered value appears on its row.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import service.vcat.smartro.com.vcat.ui.PaymentData.PaymentKey;
import service.vcat.smartro.com.vcat.ui.PaymentMenuFragment;
import service.vcat.smartro.com.vcat.ui.ResourceIds.DrawableRes;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

public class CustomerInfoFragment extends PaymentMenuFragment implements
        ItemListBuilder.ItemListener {
    /**
     * Ordinals serve as the item ids given to the builder and received back in onItemAction, so
     * reordering constants changes the id each row reports.
     */
    private enum CustomerInfoButtonId {
        ID_CUSTOMER_NAME, // 고객명
        ID_CUSTOMER_TEL_NO, // 전화번호
        ID_CUSTOMER_EMAIL, // 이메일
        ID_CUSTOMER_PHONE_NO, // 핸드폰번호
        ID_CUSTOMER_GOODS_NAME, // 상품명
        ID_CUSTOMER_ADDRESS, // 주소
        ID_CUSTOMER_ADD_INFO, // 부가정보
        ID_CUSTOMER_CONFIRM, // 고객정보 입력확인
        ID_CUSTOMER_CANCEL, // 고객정보 입력취소
    }

    /**
     * Each constant gives a field's width in display columns, its caption string and its row id.
     * Declaration order sets both the row order on screen and the slot order in the filler.
     */
    private enum CustomerField {
        CUSTOMER_NAME(30, StringIds.customer_name, CustomerInfoButtonId.ID_CUSTOMER_NAME),
        CUSTOMER_TEL_NO(20, StringIds.customer_tel_no, CustomerInfoButtonId.ID_CUSTOMER_TEL_NO),
        CUSTOMER_EMAIL(40, StringIds.customer_email, CustomerInfoButtonId.ID_CUSTOMER_EMAIL),
        CUSTOMER_PHONE_NO(20, StringIds.customer_phone_no, CustomerInfoButtonId.ID_CUSTOMER_PHONE_NO),
        CUSTOMER_GOODS_NAME(50, StringIds.customer_goods_name, CustomerInfoButtonId.ID_CUSTOMER_GOODS_NAME),
        CUSTOMER_ADDRESS(100, StringIds.customer_address, CustomerInfoButtonId.ID_CUSTOMER_ADDRESS),
        CUSTOMER_ADD_INFO(50, StringIds.customer_add_info, CustomerInfoButtonId.ID_CUSTOMER_ADD_INFO);
        private int m_iLength;
        private int m_iResID;
        private CustomerInfoButtonId m_emEventID;

        private CustomerField(int iLength, int iResID, CustomerInfoButtonId emEventID) {
            this.m_iLength = iLength;
            this.m_iResID = iResID;
            this.m_emEventID = emEventID;
        }

        public int getLength() {
            return this.m_iLength;
        }

        public int getResId() {
            return this.m_iResID;
        }

        public CustomerInfoButtonId getEventId() {
            return this.m_emEventID;
        }
    }

    ;

    /**
     * Values are keyed by each field's caption resource id; a missing key means the field was
     * never entered, and it is shown and packed as blank.
     */
    private HashMap<Integer, String> fieldValues;
    /**
     * Kept as a field because the input dialog listener reads it when input completes, after
     * onItemAction has returned.
     */
    private CustomerField selectedField = null;
    /**
     * Stored in onCreateView and reused as the prefix of every input dialog title.
     */
    private String fieldTitle;

    private enum CustomerInfoViewType {
        VIEW_FILLER_INFO
    }

    ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated on each view creation, so values entered before the view is rebuilt are
        // dropped.
        fieldValues = new HashMap<>();
        showListPage(fieldTitle = getString(StringIds.customer_info));
        refreshFields(false);
        return (getRootLayout());
    }

    @Override
    protected void finishTransaction() {
        getUiCore().popFragmentIfNeeded();
    }

    /**
     * bAnimation true clears the previous item first, since every input completion rebuilds the
     * whole list.
     */
    private void refreshFields(boolean bAnimation) {
        if (bAnimation) {
            super.clearItems();
        }

        ItemListBuilder builder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        builder.setTitle(getString(StringIds.customer_info));
        builder.setContentResId(CustomerInfoViewType.VIEW_FILLER_INFO.ordinal());
        builder.setListener(this);

        for (CustomerField field : CustomerField.values()) {
            String value = fieldValues.get(field.getResId());
            if (value == null) {
                value = "";
            }

            builder.addLogoCaptionValueWithAttribute(DrawableRes.ic_customer_field, getString(field.getResId()), value, field.getEventId().ordinal(),
                    ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
        }
        builder.addBar();
        builder.addConfirmAndCancelButton(getString(StringIds.cancel), CustomerInfoButtonId.ID_CUSTOMER_CANCEL.ordinal(), getString(StringIds.confirm), CustomerInfoButtonId.ID_CUSTOMER_CONFIRM.ordinal());
        super.bindAdapter();
    }

    @Override
    public void onItemAction(int itemIndex, int itemId) {
        StringBuilder builder = new StringBuilder();
        char[] spaces = new char[256];
        Arrays.fill(spaces, ' ');

        // Actions are handled only when itemIndex equals the VIEW_FILLER_INFO ordinal, 0.
        if (itemIndex == CustomerInfoViewType.VIEW_FILLER_INFO.ordinal()) {
            if (itemId == CustomerInfoButtonId.ID_CUSTOMER_CONFIRM.ordinal()) {
                // Filler: 40 leading spaces, then every field padded to its fixed width
                builder.append(LogUtil.repeat(" ", 40));
                // Each field ends up exactly its width in display columns. With every field blank
                // the filler is 40 + 30 + 20 + 40 + 20 + 50 + 100 + 50 = 350 spaces.
                for (CustomerField field : CustomerField.values()) {
                    StringBuilder sb = new StringBuilder();
                    String value = fieldValues.get(field.getResId());
                    if (value == null || value.isEmpty()) {
                        sb.append(LogUtil.repeat(" ", field.getLength()));
                    } else {
                        // Padding uses display width, not character count. For example, a 20-wide
                        // field whose value measures 12 columns gets 8 spaces. A value measuring
                        // more than 20 is cut to fit, so the later fields keep their columns.
                        int displayWidth = LogUtil.getDisplayWidth(value);
                        while (displayWidth > field.getLength()) {
                            // Drops the last code point rather than the last char, so a surrogate
                            // pair is never split; the width is measured again after each cut.
                            value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
                            displayWidth = LogUtil.getDisplayWidth(value);
                        }
                        sb.append(value);
                        int spaceCount = field.getLength() - displayWidth;
                        if (spaceCount > 0) {
                            // spaces holds 256 blanks, more than the widest field of 100, so the
                            // slice always fits.
                            sb.append(spaces, 0, spaceCount);
                        }
                    }
                    builder.append(sb);
                }
                getPaymentData().setString(PaymentKey.PAYMENT_FILLER, builder.toString());
                // The next screen is whatever menu id is stored under PAYMENT_VAR_NEXT_ACTION; the
                // cast requires that value to be a MenuId.
                PaymentMenuFragment.MenuId menuId = (PaymentMenuFragment.MenuId) getPaymentData().getValue(
                        PaymentKey.PAYMENT_VAR_NEXT_ACTION);
                super.openPaymentScreen(menuId, getPaymentData(), true);
            } else if (itemId == CustomerInfoButtonId.ID_CUSTOMER_CANCEL.ordinal()) {
                finishTransaction();
                return;
            } else {
                // Any other id is matched against the field rows; an id matching none leaves
                // selectedField null and opens no dialog.
                selectedField = null;
                for (CustomerField field : CustomerField.values()) {
                    if (field.getEventId().ordinal() == itemId) {
                        selectedField = field;
                        break;
                    }
                }

                if (selectedField != null) {
                    // The dialog title is the page title followed by the field caption in
                    // parentheses, and the input length limit is the field's width.
                    showSimpleInputDialog(String.format("%s (%s)", fieldTitle, getString(selectedField.getResId())), selectedField.getLength(),
                            new BaseDialog.EventListener() {
                                @Override
                                public void onEvent(BaseDialog.EventType eventType, Object args) {
                                    String value = (String) args;
                                    switch (eventType) {
                                        // Only completed input is stored, with null kept as an
                                        // empty string; every other event leaves the map
                                        // unchanged.
                                        case TYPE_IME_INPUT_COMPLETION:
                                            if (value == null) {
                                                value = "";
                                            }
                                            fieldValues.put(selectedField.getResId(), value);
                                            refreshFields(true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                }
            }
        }
    }
}
