/*
 * Shows a single list item that reports whether a card is inserted, and its confirm button asks
 * the remote service to check. onItemAction sends the request and shows a progress dialog. The
 * first callback turns status events into a dismissible message, and the second stores the result
 * or error text and rebuilds the item through refreshView. cardInserted stays true while a request
 * is outstanding, and onCheckDismissed reads it to decide whether to leave the screen after
 * shutting the remote service down.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.ItemListFragment;
import service.vcat.smartro.com.vcat.ui.ResourceIds.DrawableRes;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.UICore;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;

public class CardInsertedCheckFragment extends ItemListFragment implements
        ItemListBuilder.ItemListener {
    private enum CardCheckViewType {
        VIEW_CARD_INSERTED
    }

    private enum CardCheckButtonId {
        ID_CHECK_RESULT, ID_MESSAGE, ID_GO
    }

    /**
     * Shown as the result until a check succeeds; only a zero service-result replaces it, with the
     * is-card-inserted value.
     */
    String cardInsertedResult = "?";
    String errorMessage = "";
    /**
     * True from sending a request until the second callback runs; while true, onCheckDismissed
     * keeps this fragment on screen.
     */
    boolean cardInserted = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showListPage(getString(StringIds.check_card_inserted_title));
        refreshView(false);
        return getRootLayout();
    }

    /**
     * When bAnimation is true the old items are cleared first, so the rebuild after a response
     * replaces the item instead of adding a second one.
     */
    protected void refreshView(boolean bAnimation) {
        if (bAnimation) {
            super.clearItems();
        }
        ItemListBuilder builder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        builder.setTitle(getString(StringIds.card_inserted));
        builder.setContentResId(CardCheckViewType.VIEW_CARD_INSERTED.ordinal());
        builder.addLogoCaptionValue(DrawableRes.ic_check_result, getString(StringIds.card_inserted), cardInsertedResult, CardCheckButtonId.ID_CHECK_RESULT.ordinal());
        builder.addLogoCaptionValue(DrawableRes.ic_message, getString(StringIds.message), errorMessage, CardCheckButtonId.ID_MESSAGE.ordinal());
        builder.addButton(getString(StringIds.confirm), CardCheckButtonId.ID_GO.ordinal());
        builder.setListener(this);
        super.bindAdapter();
    }

    @Override
    public void onItemAction(int itemIndex, int itemId) {
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("service", "function");
            reqJson.put("device-manage", "check-card-inserted");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        showConfirmDialog(getString(StringIds.progress_message));
        // Set before sending, so a dialog dismissed while the request is pending shuts the service
        // down without popping the fragment.
        cardInserted = true;
        getUiCore().sendRequest(reqJson,
                new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject root) throws Exception {
                        // Only status events are shown here; any other event in this callback is
                        // ignored.
                        if (root.getString("event").equals("status")) {
                            showConfirmDialogInternal(root.getString("description"), new BaseDialog.EventListener() {
                                @Override
                                public void onEvent(BaseDialog.EventType eventType, Object args) {
                                    switch (eventType) {
                                        case TYPE_PROGRESS_CLOSE_CLICK:
                                        case TYPE_MESSAGE_CONFIRM_CLICKED:
                                        case TYPE_MESSAGE_CLOSE_CLICKED:
                                            onCheckDismissed();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, true, false);
                        }
                    }
                },
                new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject root) throws Exception {
                        cardInserted = false;
                        dismissConfirmDialog();

                        // A nonzero result keeps the previous cardInsertedResult and shows the
                        // service description instead. For example, "0" clears the message and
                        // shows is-card-inserted.
                        int serviceResult = Integer.parseInt(root.getString("service-result"));
                        if (serviceResult != 0) {
                            errorMessage = root.getString("service-description");
                        } else {
                            errorMessage = "";
                            cardInsertedResult = root.getString("is-card-inserted");
                        }
                        refreshView(true);
                    }
                }
        );
    }

    /**
     * Reached from the status dialog's progress-close, confirm and close events.
     */
    protected void onCheckDismissed() {
        getUiCore().shutdownRemoteService();

        if (!cardInserted) {
            getUiCore().popFragmentIfNeeded();
        }
    }
}
