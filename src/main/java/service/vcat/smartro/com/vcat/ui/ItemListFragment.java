/*
 * Builds a fragment screen entirely in code: an optional title bar above a RecyclerView of cards,
 * where each card is described by an ItemListBuilder and drawn by the inner ItemAdapter. A caller
 * first runs buildListLayout, showListPage or an initEmptyLayout method, which creates the root
 * layout, an empty card list and an adapter that shares that list. It then adds cards with addItem
 * and attaches them with bindAdapter. Clicks on cards and detail rows go back to each builder's
 * ItemListener as a content id plus an item id. The remaining methods open and close dialogs,
 * keeping in fields only the ones they later reuse or dismiss, and send JSON service requests
 * through the UICore given to setUiCore.
 */
package service.vcat.smartro.com.vcat.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.dialog.InputDialog;
import service.vcat.smartro.com.vcat.ui.dialog.ItemSelectorDialog2;
import service.vcat.smartro.com.vcat.ui.dialog.KeypadDialog;
import service.vcat.smartro.com.vcat.ui.dialog.MessageDialog;
import service.vcat.smartro.com.vcat.ui.dialog.MessageDialog2;
import service.vcat.smartro.com.vcat.ui.dialog.MessageDialog3;
import service.vcat.smartro.com.vcat.ui.dialog.ProgressDialog;
import service.vcat.smartro.com.vcat.ui.dialog.SignatureDialog;
import service.vcat.smartro.com.vcat.ui.dialog.SignatureDialog2;
import service.vcat.smartro.com.vcat.ui.effect.BackgroundFlashTimer;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.effect.TextColorFlashTimer;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

public class ItemListFragment extends Fragment {

    /**
     * Card descriptions in display order. ItemAdapter holds this same list object, so addItem and
     * clearItems change what the adapter reads. Every layout-building method replaces it with a
     * new empty list, which drops any cards added before.
     */
    private ArrayList<ItemListBuilder> items = null;

    /**
     * Created together with items by each layout-building method. It is attached to recyclerView
     * only when bindAdapter runs, so cards added before that are not drawn yet.
     */
    private ItemAdapter adapter = null;

    /**
     * Top-level view assembled by buildListLayout or one of the initEmptyLayout methods and
     * returned by getRootLayout. It stays null until one of those methods has run.
     */
    private LinearLayout rootLayout = null;

    /**
     * Dialog opened by showProgressDialog. While this reference is non-null, showProgressDialog
     * opens no second dialog. dismissProgressDialog leaves the reference set.
     */
    private SignatureDialog2 progressDialog = null;

    /**
     * Most recent selector dialog from either selector method. Each call replaces the reference,
     * so dismissListDialog reaches only the latest one.
     */
    private ItemSelectorDialog2 listDialog = null;

    /**
     * Latest dialog from showMessageDialog. Dialogs from showPersistentMessageDialog and
     * showIconMessageDialog are never stored here, so dismissMessageDialog does not close them.
     */
    private MessageDialog2 messageDialog = null;

    /**
     * Replaced by each layout-building method. bindAdapter needs it to be set.
     */
    private RecyclerView recyclerView = null;

    /**
     * Title text from buildListLayout, kept so that setTitleText can change it later. It is set
     * only when a title was given, so it stays null for screens without a title bar.
     */
    private TextView titleView = null;

    /**
     * Title-bar icon. It is set only when buildListLayout received a click action, and
     * setIconResource acts only in that case.
     */
    private ImageView iconView = null;

    /**
     * Given from outside through setUiCore. grantPermission, uploadLog, the title back button and
     * showProgressDialog all go through it.
     */
    private UICore uiCore = null;

    /**
     * Dialog opened by showLoadingDialog and fed by addSignaturePoint. At most one is held at a
     * time. dismissLoadingDialog clears it on the UI thread.
     */
    private SignatureDialog loadingDialog = null;

    /**
     * Dialog reused by showConfirmDialogInternal. While it is non-null, later calls update its
     * message, close button and listener instead of opening another one. dismissConfirmDialog
     * closes it and sets it back to null.
     */
    private ProgressDialog confirmDialog = null;

    /**
     * Written by setItemListener and read back by getPaymentData. Nothing else in this class uses
     * it.
     */
    private PaymentData itemListener = null;

    protected void showToast(String message) {
        // A toast needs a Context, so nothing is shown once the fragment is detached and
        // getActivity() returns null.
        if(getActivity() == null) return;

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog() {
        if(getActivity() == null) return;

        try {
            // A dialog is created only while the field is null, so repeated calls leave the first
            // dialog in place. Construction and show failures are logged, not thrown.
            if (progressDialog == null) {
                progressDialog = new SignatureDialog2(getActivity(), getUiCore());
                progressDialog.show();
            }
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Attaches the adapter, then reports every current position as inserted, one at a time, so the
     * cards added with addItem since the layout was built appear. Example: three added cards give
     * notifyItemInserted for 0, 1 and 2. It needs a prior layout-building call; otherwise
     * recyclerView, adapter and items are null.
     */
    protected void bindAdapter() {
        recyclerView.setAdapter(adapter);
        for (int i = 0; i < items.size(); i++) {
            adapter.notifyItemInserted(i);
        }
    }

    /**
     * Creates a builder tied to the current activity and the given card layout, appends it to the
     * shared list and returns it for the caller to fill in. The card is not drawn until the
     * adapter is notified, as bindAdapter does.
     */
    protected ItemListBuilder addItem(final ItemListBuilder.ItemLayout layout) {
        ItemListBuilder builder = new ItemListBuilder(getActivity(), layout);
        items.add(builder);
        return builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Locks the activity to its current orientation before the fragment's own creation, so the
        // screen keeps its rotation while this fragment is in use. getActivity() must already be
        // non-null here.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        super.onCreate(savedInstanceState);
    }

    protected void clearItems() {
        // Empties the list the adapter reads from. The adapter is not notified here.
        items.clear();
    }

    protected void dismissMessageDialog() {
        // Closes the dialog with dismissPermanently and then drops the reference. A second call
        // does nothing, and the next showMessageDialog starts from a new dialog.
        if (messageDialog != null) {
            messageDialog.dismissPermanently();
            messageDialog = null;
        }
    }

    protected void dismissConfirmDialog() {
        // Dropping the reference matters: without it, the next showConfirmDialogInternal would
        // update the closed dialog instead of opening a new one.
        if (confirmDialog != null) {
            confirmDialog.dismissPermanently();
            confirmDialog = null;
        }
    }

    protected void dismissLoadingDialog() {
        // Posts the work to the UI thread so that it can be called from a background callback.
        // getActivity() must still be non-null at call time. The check and the clear both run
        // inside the posted task, so they stay in order with other UI-thread work on the field.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismissPermanently();
                    loadingDialog = null;
                }
            }

        });
    }

    protected void dismissListDialog() {
        // Uses plain dismiss, unlike the other dismiss methods, then forgets the dialog so that
        // repeated calls do nothing.
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
    }

    protected void dismissProgressDialog() {
        // Leaves progressDialog set, so after this alone showProgressDialog still will not open a
        // new dialog.
        if (progressDialog != null) {
            progressDialog.dismissPermanently();
        }
    }

    /**
     * Closes the signature pad if it is open and clears the field, so the next sign prompt
     * opens a new pad.
     */
    protected void resetSignature() {
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * Hides the soft keyboard from the view that has focus. Does nothing when detached.
     */
    protected void hideKeyboard() {
        if(getActivity() == null) return;

        View focusView = getActivity().getCurrentFocus();
        // Falls back to the fragment's root view when nothing has focus. Any view attached to the
        // window supplies the window token the input method needs.
        if(focusView == null) focusView = getView();
        if(focusView == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks the input method to hide the keyboard whether it was opened explicitly or
        // implicitly.
        if(inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    protected void addSignaturePoint(int x, int y) {
        // Forwards a point to the dialog from showLoadingDialog. Points are dropped while that
        // dialog is not open.
        if(loadingDialog != null) loadingDialog.addPoint(x, y);
    }

    /**
     * Card holder whose content is built in code rather than inflated: a vertical stack of title
     * icon, bold centered caption and a detail area that onBindViewHolder fills with rows.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView = null;

        public ImageView iconView = null;

        public TextView captionView = null;

        public LinearLayout detailLayout = null;

        /**
         * The item view must be a CardView, as onCreateViewHolder supplies; the cast fails for any
         * other view.
         */
        public ItemViewHolder(@NonNull final View phenoView) {
            super(phenoView);
            cardView = (CardView)phenoView;
            LinearLayout contentLayout = new LinearLayout(phenoView.getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            iconView = new ImageView(phenoView.getContext());
            // Starts at wrap-content size. onBindViewHolder sets a 75dp square only for the
            // LOGO_SMALL logo style.
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconLayoutParams.gravity = Gravity.CENTER;
            iconView.setLayoutParams(iconLayoutParams);
            contentLayout.addView(iconView);
            captionView = new TextView(phenoView.getContext());
            LinearLayout.LayoutParams captionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionView.setLayoutParams(captionLayoutParams);
            captionView.setTypeface(captionView.getTypeface(), Typeface.BOLD);
            captionView.setGravity(Gravity.CENTER);
            contentLayout.addView(captionView);
            // Starts empty. Each bind clears it, and the detail layouts refill it through
            // buildItemLayout.
            detailLayout = new LinearLayout(phenoView.getContext());
            LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailLayoutParams.gravity = Gravity.CENTER;
            detailLayout.setLayoutParams(detailLayoutParams);
            detailLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(detailLayout);
            cardView.addView(contentLayout);
        }

    }

    /**
     * Adapter over the fragment's shared card list. Every position uses the same CardView holder
     * shape, and the contents are chosen at bind time from that position's ItemListBuilder.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private ArrayList<ItemListBuilder> items = null;

        public ItemAdapter(final ArrayList<ItemListBuilder> items) {
            this.items = items;
        }

        /**
         * Turns each ListItem of one builder into row views appended to layout, in list order. Row
         * types that build a container leave it in contentLayout to be added after the switch.
         * ITEM_BUTTON and ITEM_BAR add their views directly and leave contentLayout null, so that
         * final add skips them. Clickable views carry an ItemTag; their handlers read it back and
         * call onItemAction with its ids only when a listener is set. Item types without a case
         * add nothing.
         */
        public void buildItemLayout(final LinearLayout layout, final ItemListBuilder builder) {
            for (final ItemListBuilder.ListItem item : builder.getItems()) {
                LinearLayout contentLayout = null;
                switch (item.type) {
                    // A horizontal row with a 50dp icon and a caption. The VALUE type also gets an
                    // accent-colored value text to the right of the caption.
                    case ITEM_LOGO_CAPTION:
                    case ITEM_LOGO_CAPTION_VALUE:
                        contentLayout = new LinearLayout(builder.getContext());
                        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        contentLayout.setLayoutParams(contentLayoutParams);
                        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                        ImageView iconView = new ImageView(builder.getContext());
                        iconView.setImageResource(item.logoResId);
                        iconView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(50.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                        // Rows marked ATTR_SUB_DETAIL_LIST draw the icon with no padding, and give
                        // caption and value only an 8dp left inset, so they sit tighter than
                        // normal rows with their 10dp and 8dp insets.
                        if(item.attribute != ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST) {
                            iconView.setPadding(
                                    DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(10.0f, builder.getContext())
                            );
                        }
                        contentLayout.addView(iconView);
                        TextView captionView = new TextView(builder.getContext());
                        // Caption width depends on detailText: 400dp when there is none, 110dp
                        // when there is one, which leaves room for the value beside it. The height
                        // is 50dp either way.
                        if(item.detailText == null) captionView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(400.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                        else captionView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(110.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                        captionView.setText(item.text);
                        captionView.setTypeface(captionView.getTypeface(), Typeface.BOLD);
                        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                        if(item.attribute == ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST) {
                            captionView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()), 0, 0, 0);
                        } else {
                            captionView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                    DisplayUtil.dpToPx(8.0f, builder.getContext()));
                        }
                        captionView.setGravity(Gravity.CENTER_VERTICAL);
                        contentLayout.addView(captionView);
                        if(item.type == ItemListBuilder.ItemType.ITEM_LOGO_CAPTION_VALUE) {
                            TextView valueView = new TextView(builder.getContext());
                            if(item.detailText != null) {
                                // Value height follows the line count. "A\nB" splits into two
                                // parts and gets 70dp, while "A" or "A\n" gives one part (split
                                // drops trailing empty strings) and 50dp. With null detailText the
                                // value view gets no explicit size and shows an empty string.
                                String[] splitedItemText = item.detailText.split("\n");
                                if(splitedItemText.length > 1) valueView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(400.0f, builder.getContext()), DisplayUtil.dpToPx(70.0f, builder.getContext())));
                                else valueView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(400.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                            }
                            valueView.setText(item.detailText != null ? item.detailText : "");
                            valueView.setTextColor(builder.getContext().getResources().getColor(ResourceIds.ColorRes.TEXT_ACCENT));
                            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                            valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD);
                            if(item.attribute == ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST) {
                                valueView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()), 0, 0, 0);
                            } else {
                                valueView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()));
                            }
                            valueView.setGravity(Gravity.CENTER_VERTICAL);
                            contentLayout.addView(valueView);
                        }
                        // The whole row is the click target. A click flashes its background from
                        // gray to transparent and then reports the builder's content id with
                        // item.resId.
                        contentLayout.setTag(new ItemTag(builder.getListener(), builder.getContentResId(), item.resId));
                        contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // The ids come from the tag set on this view just above, not from
                                // the loop variables.
                                ItemTag tag = (ItemTag)view.getTag();

                                BackgroundFlashTimer timer = new BackgroundFlashTimer(view, Color.GRAY, Color.TRANSPARENT);
                                if(tag.listener != null) tag.listener.onItemAction(tag.contentResId, tag.resId);
                            }
                        });
                        break;
                    // A full-width, 40dp-tall confirm-styled button inside a row with 10dp
                    // padding. The row is added straight to layout, so contentLayout stays null
                    // for this case.
                    case ITEM_BUTTON:
                        LinearLayout buttonLayout = new LinearLayout(builder.getContext());
                        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                        buttonLayout.setPadding(
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext())
                        );
                        TextView buttonView = new TextView(builder.getContext());
                        buttonView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0f, builder.getContext())));
                        buttonView.setText(item.text);
                        buttonView.setTypeface(buttonView.getTypeface(), Typeface.BOLD);
                        buttonView.setGravity(Gravity.CENTER);
                        buttonView.setBackgroundResource(ResourceIds.DrawableRes.BUTTON_CONFIRM_BG);
                        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                        buttonLayout.addView(buttonView);
                        layout.addView(buttonLayout);
                        // The tag goes on the button, not on its row, so only the button reacts. A
                        // click runs TextClickEffect on it and then reports item.resId.
                        buttonView.setTag(new ItemTag(builder.getListener(), builder.getContentResId(), item.resId));
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                ItemTag tag = (ItemTag)v.getTag();

                                new TextClickEffect(v);
                                if(tag.listener != null) tag.listener.onItemAction(tag.contentResId, tag.resId);
                            }
                        });
                        break;
                    case ITEM_BAR:
                        // An empty TextView 15dp tall that serves only as vertical spacing; it has
                        // no tag or click handler.
                        TextView barView = new TextView(builder.getContext());
                        barView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(15.0f, builder.getContext())));
                        layout.addView(barView);
                        break;
                    case ITEM_CONFIRM_AND_CANCEL_BUTTON:
                        // Two buttons side by side in a 60dp row. With weightSum 2 and weight 1 on
                        // each, both match-parent buttons end up with half the row. Each is 40dp
                        // tall with 10dp margins on all sides.
                        contentLayout = new LinearLayout(builder.getContext());
                        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60.0f, builder.getContext())));
                        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                        contentLayout.setWeightSum(2.0f);
                        TextView confirmButton = new TextView(builder.getContext());
                        LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0f, builder.getContext()));
                        confirmLayoutParams.setMargins(DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()));
                        confirmLayoutParams.weight = 1.0f;
                        confirmButton.setLayoutParams(confirmLayoutParams);
                        confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
                        confirmButton.setGravity(Gravity.CENTER);
                        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                        confirmButton.setBackgroundResource(ResourceIds.DrawableRes.BUTTON_CONFIRM_BG);
                        confirmButton.setText(item.text);
                        confirmButton.setTag(new ItemTag(builder.getListener(), builder.getContentResId(), item.resId));
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                ItemTag tag = (ItemTag)view.getTag();

                                TextClickEffect effect = new TextClickEffect(view);
                                if(tag.listener != null) tag.listener.onItemAction(tag.contentResId, tag.resId);
                            }
                        });
                        contentLayout.addView(confirmButton);
                        TextView cancelButton = new TextView(builder.getContext());
                        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0f, builder.getContext()));
                        cancelLayoutParams.setMargins(DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()));
                        cancelLayoutParams.weight = 1.0f;
                        cancelButton.setLayoutParams(cancelLayoutParams);
                        cancelButton.setTypeface(cancelButton.getTypeface(), Typeface.BOLD);
                        cancelButton.setGravity(Gravity.CENTER);
                        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                        cancelButton.setTextColor(builder.getContext().getResources().getColor(ResourceIds.ColorRes.BUTTON_TEXT));
                        cancelButton.setBackgroundResource(ResourceIds.DrawableRes.BUTTON_CANCEL_BG);
                        // The cancel button shows secondaryText and reports item.extraId instead
                        // of item.resId, so the listener tells the two buttons apart by the id it
                        // receives.
                        cancelButton.setText(item.secondaryText);
                        // The same listener and content id as the confirm button; only the item id
                        // differs.
                        cancelButton.setTag(new ItemTag(builder.getListener(), builder.getContentResId(), item.extraId));
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                ItemTag tag = (ItemTag)view.getTag();

                                TextClickEffect effect = new TextClickEffect(view);
                                if(tag.listener != null) tag.listener.onItemAction(tag.contentResId, tag.resId);
                            }
                        });
                        contentLayout.addView(cancelButton);
                        break;
                    case ITEM_LOGO_CAPTION_TEXT_AREA:
                        // A header row with an icon and a 400dp caption, above a multi-line accent
                        // text area showing detailText. The whole block is clickable, like the
                        // logo-and-caption rows.
                        contentLayout = new LinearLayout(builder.getContext());
                        LinearLayout.LayoutParams logoCaptionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        contentLayout.setLayoutParams(logoCaptionLayoutParams);
                        contentLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout contentSubLayout = new LinearLayout(builder.getContext());
                        LinearLayout.LayoutParams contentSubLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        contentSubLayout.setLayoutParams(contentSubLayoutParams);
                        contentSubLayout.setOrientation(LinearLayout.HORIZONTAL);
                        ImageView subIconView = new ImageView(builder.getContext());
                        subIconView.setImageResource(item.logoResId);
                        subIconView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(50.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                        subIconView.setPadding(
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext()),
                                DisplayUtil.dpToPx(10.0f, builder.getContext())
                        );
                        contentSubLayout.addView(subIconView);
                        TextView subCaptionView = new TextView(builder.getContext());
                        subCaptionView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(400.0f, builder.getContext()), DisplayUtil.dpToPx(50.0f, builder.getContext())));
                        subCaptionView.setText(item.text);
                        subCaptionView.setTypeface(subCaptionView.getTypeface(), Typeface.BOLD);
                        subCaptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                        subCaptionView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                        DisplayUtil.dpToPx(8.0f, builder.getContext()));
                        subCaptionView.setGravity(Gravity.CENTER_VERTICAL);
                        contentSubLayout.addView(subCaptionView);
                        contentLayout.addView(contentSubLayout);
                        TextView textAreaView = new TextView(builder.getContext());
                        textAreaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Turning off single-line mode lets detailText wrap over as many lines as
                        // it needs; the area is not limited to one line.
                        textAreaView.setSingleLine(false);
                        textAreaView.setText(item.detailText);
                        textAreaView.setTextColor(builder.getContext().getResources().getColor(ResourceIds.ColorRes.TEXT_ACCENT));
                        textAreaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                        textAreaView.setTypeface(textAreaView.getTypeface(), Typeface.BOLD);
                        textAreaView.setPadding(DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                DisplayUtil.dpToPx(8.0f, builder.getContext()),
                                DisplayUtil.dpToPx(8.0f, builder.getContext()));
                        textAreaView.setGravity(Gravity.CENTER_VERTICAL);
                        contentLayout.addView(textAreaView);
                        contentLayout.setTag(new ItemTag(builder.getListener(), builder.getContentResId(), item.resId));
                        contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                ItemTag tag = (ItemTag)view.getTag();

                                BackgroundFlashTimer timer = new BackgroundFlashTimer(view, Color.GRAY, Color.TRANSPARENT);
                                if(tag.listener != null) tag.listener.onItemAction(tag.contentResId, tag.resId);
                            }
                        });
                        break;
                }
                // Only the cases that build a container reach this line with a non-null value.
                // Buttons and bars were already added inside their cases.
                if(contentLayout != null) layout.addView(contentLayout);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
            // Binds the card at position i. RecyclerView reuses holders, so the steps below first
            // undo what an earlier bind may have set and then apply this builder's layout hint.
            ItemListBuilder builder = items.get(i);
            ItemListBuilder.ItemLayout layoutHint = builder.getDataSource();
            // Title icon and caption are set for every hint, including the hints that then hide
            // one or both of them.
            itemViewHolder.iconView.setImageResource(builder.getTitleResId());
            itemViewHolder.captionView.setText(builder.getTitle());
            itemViewHolder.captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            // LOGO_SMALL sets the icon to a 75dp square. Other styles leave the current size,
            // which on a reused holder may be the size an earlier bind set.
            switch(builder.getLogoStyle()) {
                case LOGO_SMALL:
                    itemViewHolder.iconView.getLayoutParams().height = DisplayUtil.dpToPx(75.0f, builder.getContext());
                    itemViewHolder.iconView.getLayoutParams().width = DisplayUtil.dpToPx(75.0f, builder.getContext());
                    itemViewHolder.iconView.requestLayout();
                    break;
            }
            // Reset step: drop old detail rows, show all three parts again, and remove the card's
            // click handler and tag. Without it, a reused card could keep rows or a click action
            // from the card bound to it before.
            itemViewHolder.detailLayout.removeAllViews();
            itemViewHolder.iconView.setVisibility(View.VISIBLE);
            itemViewHolder.captionView.setVisibility(View.VISIBLE);
            itemViewHolder.detailLayout.setVisibility(View.VISIBLE);
            itemViewHolder.cardView.setOnClickListener(null);
            itemViewHolder.cardView.setTag(null);
            switch(layoutHint) {
                case ITEM_LOGO_AND_CAPTION:
                    // Icon padded on all sides except the bottom, so it sits close above the
                    // padded caption.
                    itemViewHolder.iconView.setPadding(DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), DisplayUtil.dpToPx(10.0f, builder.getContext()), 0);
                    itemViewHolder.iconView.requestLayout();
                    itemViewHolder.captionView.setPadding(
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext())
                    );
                    itemViewHolder.captionView.requestLayout();
                    // A chain of tags: the card's tag holds the caption view, and the caption's
                    // tag holds the builder. The click handler walks that chain to get both,
                    // flashes the caption text gray, and reports the content id with item id 0,
                    // which marks a click on the card itself rather than on a detail row.
                    itemViewHolder.captionView.setTag(builder);
                    itemViewHolder.cardView.setTag(itemViewHolder.captionView);
                    itemViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            TextView captionView = (TextView)view.getTag();
                            ItemListBuilder builder = (ItemListBuilder)captionView.getTag();

                            TextColorFlashTimer flashTimer = new TextColorFlashTimer(captionView, Color.GRAY);
                            if(builder.getListener() != null) builder.getListener().onItemAction(builder.getContentResId(), 0);
                        }
                    });
                    break;
                case ITEM_ONLY_LOGO:
                    // Only the icon, padded on all sides. Caption and detail area are hidden, and
                    // the card has no click action because the handler was cleared above.
                    itemViewHolder.iconView.setPadding(
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext())
                    );
                    itemViewHolder.iconView.requestLayout();
                    itemViewHolder.captionView.setVisibility(View.GONE);
                    itemViewHolder.detailLayout.setVisibility(View.GONE);
                    break;
                case ITEM_ONLY_CAPTION:
                    // Caption only, with the same tag chain and click reporting as
                    // ITEM_LOGO_AND_CAPTION.
                    itemViewHolder.iconView.setVisibility(View.GONE);
                    itemViewHolder.captionView.setPadding(
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext())
                    );
                    itemViewHolder.captionView.requestLayout();
                    itemViewHolder.captionView.setTag(builder);
                    itemViewHolder.cardView.setTag(itemViewHolder.captionView);
                    itemViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            TextView captionView = (TextView)view.getTag();
                            ItemListBuilder builder = (ItemListBuilder)captionView.getTag();

                            TextColorFlashTimer flashTimer = new TextColorFlashTimer(captionView, Color.GRAY);
                            if(builder.getListener() != null) builder.getListener().onItemAction(builder.getContentResId(), 0);
                        }
                    });
                    break;
                case ITEM_ONLY_DETAIL:
                    // Only the detail rows are shown. Clicks are handled by the rows' own
                    // handlers, not by the card.
                    itemViewHolder.captionView.setVisibility(View.GONE);
                    itemViewHolder.iconView.setVisibility(View.GONE);
                    buildItemLayout(itemViewHolder.detailLayout, builder);
                    break;
                case ITEM_CAPTION_AND_DETAIL:
                    // A padded caption above the detail rows. The card itself has no click action;
                    // the rows carry their own.
                    itemViewHolder.iconView.setVisibility(View.GONE);
                    itemViewHolder.captionView.setPadding(
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext()),
                            DisplayUtil.dpToPx(10.0f, builder.getContext())
                    );
                    itemViewHolder.captionView.requestLayout();
                    buildItemLayout(itemViewHolder.detailLayout, builder);
                    break;
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
            // Builds the same holder for every view type i: a centered CardView with 7dp margins,
            // 2dp elevation and a 7dp corner radius. dpToPx yields whole pixels, and multiplying
            // by 1.0f turns them into the floats the card setters take.
            CardView view = new CardView(viewGroup.getContext());
            LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardLayoutParams.setMargins(
                    DisplayUtil.dpToPx(7.0f, viewGroup.getContext()),
                    DisplayUtil.dpToPx(7.0f, viewGroup.getContext()),
                    DisplayUtil.dpToPx(7.0f, viewGroup.getContext()),
                    DisplayUtil.dpToPx(7.0f, viewGroup.getContext())
            );
            cardLayoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(cardLayoutParams);
            view.setCardElevation(DisplayUtil.dpToPx(2.0f, viewGroup.getContext()) * 1.0f);
            view.setRadius(DisplayUtil.dpToPx(7.0f, viewGroup.getContext()) * 1.0f);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The size of the shared list, so it reflects addItem and clearItems at once, even
            // before the adapter is notified.
            return items.size();
        }

        // Click data attached to each item view as its tag
        public class ItemTag {

            /**
             * When null, a click still plays its visual effect but reports nothing.
             */
            public ItemListBuilder.ItemListener listener;

            /**
             * The builder's content id, which is the same for every row of one card.
             */
            public int contentResId;

            /**
             * item.resId for most clickable views; item.extraId for the cancel button.
             */
            public int resId;

            public ItemTag(final ItemListBuilder.ItemListener listener, final int contentResId, final int resId) {
                this.listener = listener;
                this.contentResId = contentResId;
                this.resId = resId;
            }

        }

    }

    protected void setTitleText(final String text) {
        // Does nothing when the layout was built without a title.
        if(titleView != null) {
            titleView.setText(text);
        }
    }

    protected void setIconResource(final int id) {
        // Has an effect only when buildListLayout received a click action; otherwise iconView is
        // null.
        if(iconView != null) {
            iconView.setImageResource(id);
        }
    }

    /**
     * Callback shape that receives any number of result values, any of which may be null.
     */
    public interface VarargsAction {

        void onResult(@Nullable Object... args);

    }

    protected LinearLayout getRootLayout() {
        return rootLayout;
    }

    public UICore getUiCore() {
        return uiCore;
    }

    /**
     * Sends {"service":"function","service-manage":"grant-permission"} through UICore. In the
     * response, "service-result" is parsed as an integer. A result of 0 shows the granted message
     * unless silent is set; any other result shows "service-description" whether or not silent is
     * set. A missing key or a non-numeric result throws inside the callback and is only logged.
     * Without a UICore, the call fails inside the outer try and is only logged.
     */
    public void grantPermission(final boolean silent) {
        JSONObject request = new JSONObject();
        try {
            request.put("service", "function");
            request.put("service-manage", "grant-permission");

            getUiCore().requestWithCallback(request, new UICore.JsonCallback() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        int result = Integer.parseInt(response.getString("service-result"));
                        if(result == 0) {
                            if(!silent) showMessage(getString(ResourceIds.StringIds.PERMISSION_GRANTED_MESSAGE));
                        } else {
                            showMessage(response.getString("service-description"));
                        }
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public void uploadLog() {
        JSONObject request = new JSONObject();
        try {
            request.put("service", "function");
            request.put("service-manage", "upload-log");
            // The progress message is shown before the request so that it covers the wait. The
            // callback dismisses it first, so the result message does not stack on top of it.
            showConfirmDialog(getString(ResourceIds.StringIds.UPLOADING_LOG_MESSAGE));

            getUiCore().requestWithCallback(request, new UICore.JsonCallback() {
                @Override
                public void onResponse(final JSONObject response) throws Exception {
                    try {
                        dismissConfirmDialog();
                        int result = Integer.parseInt(response.getString("service-result"));
                        if(result == 0) {
                            // On success the message names the uploaded file, read from the
                            // "file-name" key of the response.
                            showMessage("[" + response.getString("file-name") + "] File Upload is completed.");
                        } else {
                            showMessage(response.getString("service-description"));
                        }
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume sends the grant request again in silent mode: success stays quiet, and a
        // failure shows the service description.
        grantPermission(true);
    }

    public void setUiCore(final UICore uiCore) {
        // grantPermission runs on every resume, so this must be set before the fragment resumes;
        // otherwise that request fails and is only logged.
        this.uiCore = uiCore;
    }

    protected void showListPage(final String title) {
        // A vertical list with the given title and no title-bar icon.
        buildListLayout(title, false, 0, null);
    }

    protected void showListPage(final String title, final boolean useGrid) {
        buildListLayout(title, useGrid, 0, null);
    }

    /**
     * Builds the screen: picks the layout manager, adds an optional title bar, and lets the
     * RecyclerView fill the rest, then creates a new list and adapter. recyclerView, rootLayout,
     * items and adapter are replaced on each call, so cards added earlier are discarded; this must
     * run before addItem and bindAdapter. titleView and iconView are set only when a title, and
     * for the icon an action, is given; otherwise they keep their earlier values.
     */
    protected void buildListLayout(final String title, final boolean useGrid, final int iconResId, final View.OnClickListener iconAction) {
        recyclerView = new RecyclerView(getActivity());
        // useGrid gives two columns; otherwise a single vertical list.
        if(useGrid) recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // A null title means no title bar, and the list takes the whole height.
        if(title != null) {
            RelativeLayout titleLayout = new RelativeLayout(getActivity());
            titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60.0f, getContext())));
            titleLayout.setBackgroundResource(ResourceIds.ColorRes.BACKGROUND);
            // The back button appears only when UICore reports back-stack entries. A click asks
            // UICore to pop the fragment.
            if(getUiCore() != null && getUiCore().hasBackStackEntries()) {
                LinearLayout backButtonLayout = new LinearLayout(getActivity());
                RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50.0f, getContext()), ViewGroup.LayoutParams.MATCH_PARENT));
                backButtonLayoutParams.setMargins(0, 0, 0, 0);
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                backButtonLayout.setLayoutParams(backButtonLayoutParams);
                backButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
                backButtonLayout.setGravity(Gravity.CENTER);
                ImageView backButton = new ImageView(getActivity());
                backButtonLayoutParams.setMargins(0, 0, 0, 0);
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                backButton.setLayoutParams(backButtonLayoutParams);
                backButton.setPadding(10, 10, 10, 10);
                backButton.setImageResource(ResourceIds.DrawableRes.ICON_BACK);
                backButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        getUiCore().popFragmentIfNeeded();
                    }

                });
                backButtonLayout.addView(backButton);
                titleLayout.addView(backButtonLayout);
            }
            LinearLayout titleSubLayout = new LinearLayout(getActivity());
            // The title holder spans the full width and centers its children, so the title stays
            // centered whether or not the back button is present.
            RelativeLayout.LayoutParams titleSubLayoutParams = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60.0f, getContext())));
            titleSubLayoutParams.setMargins(0, 0, 0, 0);
            titleSubLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            titleSubLayout.setLayoutParams(titleSubLayoutParams);
            titleSubLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleSubLayout.setGravity(Gravity.CENTER);
            TextView titleTextView = new TextView(getActivity());
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setTextSize(DisplayUtil.dpToPx(10.0f, getContext()));
            titleTextView.setText(title);
            titleView = titleTextView;
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            // This replaces the size set a few lines above, so 30sp is the size that stays in
            // effect.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            titleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(60.0f, getContext())));
            titleSubLayout.addView(titleTextView);
            // The icon appears only when an action is given; iconResId alone shows nothing. It is
            // kept in iconView for setIconResource.
            if(iconAction != null) {
                ImageView iconView = new ImageView(getActivity());
                iconView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(45.0f, getContext()), DisplayUtil.dpToPx(45.0f, getContext())));
                iconView.setImageResource(iconResId);
                iconView.setOnClickListener(iconAction);
                this.iconView = iconView;
                titleSubLayout.addView(iconView);
            }
            titleLayout.addView(titleSubLayout);
            rootLayout.addView(titleLayout);
        }
        // Added last with MATCH_PARENT height, so in the vertical root it takes whatever height
        // the title bar leaves.
        rootLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        items = new ArrayList<ItemListBuilder>();
        adapter = new ItemAdapter(items);
    }

    /**
     * Builds a screen with no title: a 150dp band showing ICON_EMPTY_TALL above a two-column grid,
     * plus a new list and adapter. titleView and iconView are not touched.
     */
    protected void initEmptyLayoutTall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(150.0f, getContext())));
        emptyLayout.setBackgroundResource(ResourceIds.ColorRes.BACKGROUND);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER);
        ImageView emptyView = new ImageView(getActivity());
        emptyView.setImageResource(ResourceIds.DrawableRes.ICON_EMPTY_TALL);
        emptyView.setPadding(
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity())
        );
        emptyLayout.addView(emptyView);
        rootLayout.addView(emptyLayout);
        rootLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        items = new ArrayList<ItemListBuilder>();
        adapter = new ItemAdapter(items);
    }

    protected PaymentData getPaymentData() {
        return itemListener;
    }

    /**
     * Writes the same field that getPaymentData returns.
     */
    protected void setItemListener(final PaymentData listener) {
        itemListener = listener;
    }

    /**
     * Same as initEmptyLayoutTall, but the band is 100dp tall and shows ICON_EMPTY_SHORT.
     */
    protected void initEmptyLayoutShort() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(100.0f, getContext())));
        emptyLayout.setBackgroundResource(ResourceIds.ColorRes.BACKGROUND);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER);
        ImageView emptyView = new ImageView(getActivity());
        emptyView.setImageResource(ResourceIds.DrawableRes.ICON_EMPTY_SHORT);
        emptyView.setPadding(
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity()),
                DisplayUtil.dpToPx(10.0f, getActivity())
        );
        emptyLayout.addView(emptyView);
        rootLayout.addView(emptyLayout);
        rootLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        items = new ArrayList<ItemListBuilder>();
        adapter = new ItemAdapter(items);
    }

    protected void showMessage(final String message) { showMessageDialog(message, null); }

    /**
     * Each call creates a new MessageDialog2 with false as its third argument and stores it,
     * replacing any earlier reference. The listener is attached only when it is non-null. Failures
     * are logged, not thrown.
     */
    protected void showMessageDialog(final String message, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            messageDialog = new MessageDialog2(getActivity(), message, false);
            if (listener != null) messageDialog.setListener(listener);
            messageDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showSimpleInputDialog(final String caption, final int maxDigits, final BaseDialog.EventListener listener) {
        // Passes a null input mode together with the given digit limit.
        showInputDialog(caption, null, maxDigits, listener);
    }

    protected void showInputDialog(final String caption, final BaseDialog.InputMode inputMode, final int maxDigits, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            // Built with getContext(), while the other dialog methods pass getActivity().
            InputDialog inputDialog = new InputDialog(getContext(), caption, inputMode, maxDigits);
            inputDialog.setListener(listener);
            inputDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showInputDialog(final String caption, final BaseDialog.EventListener listener) {
        // No input mode and a digit limit of 0.
        showInputDialog(caption, null, 0, listener);
    }

    protected void showIconMessageDialog(final String caption, final int logoId, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            // This local variable hides the field, so this dialog is never tracked by
            // dismissMessageDialog.
            MessageDialog messageDialog = new MessageDialog(getActivity(), logoId, caption, true);
            messageDialog.setListener(listener);
            messageDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showKeypadDialog(final String title, final String message, final BaseDialog.InputMode mode, final int maxDigits, final int maxLength, final BaseDialog.EventListener listener) {
        // Passes null for the maximum value, so showKeypadDialogInternal skips setMaxValue.
        showKeypadDialogInternal(title, message, mode, maxDigits, maxLength, listener, null);
    }

    protected void showKeypadDialog(final String title, final String message, final BaseDialog.InputMode mode, final int maxLength, final BaseDialog.EventListener listener) {
        // Uses 0 as the digit limit.
        showKeypadDialog(title, message, mode, 0, maxLength, listener);
    }

    /**
     * Boxed limits let a caller skip a setter by passing null. Each non-null limit is applied in
     * the order length, digits, value, before the dialog is shown. Example: showKeypadDialog(t, m,
     * mode, listener, 1000L) passes digits null, length 0 and value 1000, so setMaxLength(0) and
     * setMaxValue(1000) run and setMaxDigits is skipped.
     */
    protected void showKeypadDialogInternal(final String title, final String message, final BaseDialog.InputMode mode, final Integer maxDigits, final Integer maxLength, final BaseDialog.EventListener listener, final Long maxValue) {
        if(getActivity() == null) return;

        try {
            KeypadDialog keypadDialog = new KeypadDialog(getActivity(), title, message, mode);
            if(maxLength != null) keypadDialog.setMaxLength(maxLength);
            if(maxDigits != null) keypadDialog.setMaxDigits(maxDigits);
            if(maxValue != null) keypadDialog.setMaxValue(maxValue);
            keypadDialog.setListener(listener);
            keypadDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showKeypadDialog(final String title, final String message, final BaseDialog.InputMode mode, final BaseDialog.EventListener listener) {
        // Through the five-argument overload, this ends with both the length limit and the digit
        // limit at 0 and no maximum value.
        showKeypadDialog(title, message, mode, 0, listener);
    }

    protected void showKeypadDialog(final String title, final String message, final BaseDialog.InputMode mode, final BaseDialog.EventListener listener, final Long maxValue) {
        // The digit limit is null, so it is skipped, while the length limit is fixed at 0.
        showKeypadDialogInternal(title, message, mode, null, 0, listener, maxValue);
    }

    protected void showPersistentMessageDialog(final String message, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            // true as the third argument, and not stored in a field, unlike the dialog from
            // showMessageDialog.
            MessageDialog2 messageDialog = new MessageDialog2(getActivity(), message, true);
            messageDialog.setListener(listener);
            messageDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showPasswordDialog(final String caption, final int maxLength, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            // Password input mode with only a length limit; no digit limit or maximum value is
            // set.
            KeypadDialog passwordDialog = new KeypadDialog(getActivity(), caption, BaseDialog.InputMode.INPUTTING_PASSWORD);
            passwordDialog.setMaxLength(maxLength);
            passwordDialog.setListener(listener);
            passwordDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * A progress message without a close button. With a listener it is a question instead, whose
     * confirm and close buttons send TYPE_MESSAGE_CONFIRM_CLICKED and TYPE_MESSAGE_CLOSE_CLICKED.
     */
    protected void showConfirmDialog(final String message) { showConfirmDialogOptions(message, null, false); }

    /**
     * Goes to a persistent message dialog, not the ProgressDialog, so confirmDialog is untouched
     * and dismissConfirmDialog does not close this dialog.
     */
    protected void showConfirmDialog(final String message, final BaseDialog.EventListener listener) { showPersistentMessageDialog(message, listener); }

    protected void showConfirmDialogOptions(final String message, final BaseDialog.EventListener listener, final boolean useClose) {
        // Always passes true for the progress-bar flag.
        showConfirmDialogInternal(message, listener, useClose, true);
    }

    protected void showConfirmDialogInternal(final String message, final BaseDialog.EventListener listener, final boolean useClose, final boolean useProgressBar) {
        if(getActivity() == null) return;

        // Reuse the open dialog if there is one, otherwise create and show a new one
        if(confirmDialog != null) {
            confirmDialog.setMessage(message);
            confirmDialog.setCloseButtonVisible(useClose);
            // Replaces the earlier listener even with null, so a plain progress message shown over
            // a question drops the question's handler.
            confirmDialog.setListener(listener);
        } else {
            // Stored before show and kept until dismissConfirmDialog, which lets the next call
            // take the update branch above.
            confirmDialog = new ProgressDialog(getActivity(), message);
            confirmDialog.setCloseButtonVisible(useClose);
            confirmDialog.setListener(listener);
            confirmDialog.show();
        }
    }

    protected void showConfirmDialog(final String message, boolean useClose) {
        showConfirmDialogOptions(message, null, useClose);
    }

    /**
     * Creates the dialog only while none is held, so repeated calls while it is open do nothing.
     * dismissLoadingDialog is what allows a new one to be created.
     */
    protected void showLoadingDialog() {
        if(getActivity() == null) return;

        try {
            if (loadingDialog == null) {
                loadingDialog = new SignatureDialog(getActivity());
                loadingDialog.show();
            }
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showItemSelectorDialog(final String caption, final ArrayList<String> items, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        // Uses setListener, while the indexed variant below uses setSecondaryListener with an
        // IndexedEventListener. Both keep the dialog in listDialog.
        listDialog = new ItemSelectorDialog2(getActivity(), caption, items);
        listDialog.setListener(listener);
        listDialog.show();
    }

    protected void showIndexedItemSelectorDialog(final String caption, final ArrayList<String> items, final BaseDialog.IndexedEventListener listener) {
        if(getActivity() == null) return;

        listDialog = new ItemSelectorDialog2(getActivity(), caption, items);
        listDialog.setSecondaryListener(listener);
        listDialog.show();
    }

    /**
     * A notice dialog with no listener.
     */
    protected void showNoticeDialog(final String message) { showNoticeDialog(message, null); }

    protected void showNoticeDialog(final String message, final BaseDialog.EventListener listener) {
        if(getActivity() == null) return;

        try {
            // MessageDialog3 is not stored, and the listener is attached only when it is non-null.
            // Failures are logged.
            BaseDialog noticeDialog = new MessageDialog3(getActivity(), message);
            if (listener != null) noticeDialog.setListener(listener);
            noticeDialog.show();
        } catch(Exception e) {
            LogUtil.logException(e);
        }
    }

}
