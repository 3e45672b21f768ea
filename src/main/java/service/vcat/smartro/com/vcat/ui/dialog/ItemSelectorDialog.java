/*
 * Builds a dialog that shows a titled, single-column list of selectable rows plus one closing
 * entry, and reports which one was tapped. The constructor copies the caller's items with every
 * checked flag cleared, appends one entry flagged as checked to mark the close action, and hands
 * the list to a RecyclerView adapter. The adapter builds each row in code and tags the closing
 * row's label. onClick reads that tag to tell an ordinary choice from the closing entry, fires the
 * matching event on the base dialog's listener, and then dismisses the dialog.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

/**
 * Acts as the click listener for every row label, so it is the single place where selections
 * become dialog events.
 */
public class ItemSelectorDialog extends BaseTitledDialog implements View.OnClickListener{

    /**
     * Row view built entirely in code: a horizontal LinearLayout holding a 45dp square icon
     * followed by a label 45dp high, with 5dp bottom and side margins between rows.
     */
    protected static class SelectorItemHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final ImageView icon;

        public SelectorItemHolder(View itemView, Context context) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a LinearLayout as the item
            // view.
            LinearLayout layout = (LinearLayout) itemView;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(45, context)
            );
            layoutParams.topMargin = DisplayUtil.dpToPx(0, context);
            layoutParams.bottomMargin = DisplayUtil.dpToPx(5, context);
            layoutParams.leftMargin = DisplayUtil.dpToPx(5, context);
            layoutParams.rightMargin = DisplayUtil.dpToPx(5, context);

            layout.setBackgroundResource(ResourceIds.DrawableRes.selector_item_background);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            // The icon is added before the label, which puts it on the left of the horizontal row.
            this.icon = new ImageView(context);
            this.icon.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(45,context),
                    DisplayUtil.dpToPx(45,context)));
            this.icon.setPadding(DisplayUtil.dpToPx(5,context),DisplayUtil.dpToPx(5,context),
                    DisplayUtil.dpToPx(5,context),DisplayUtil.dpToPx(5,context));

            layout.addView(this.icon);

            this.label = new TextView(context);
            this.label.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(45,context)
            ));

            layout.addView(this.label);
        }

        public TextView getLabel() { return this.label; }

        public ImageView getIcon() {return this.icon;}

    }

    /**
     * Adapter over the dialog's prepared list. It uses the checked flag to pick between an
     * ordinary row and the closing row, and it gives every label the same click listener.
     */
    private static class SelectorItemAdapter extends RecyclerView.Adapter<SelectorItemHolder> {
        private final ArrayList<SelectorItem> items;
        private final Context context;
        private final View.OnClickListener listener;

        public SelectorItemAdapter(Context context, ArrayList<SelectorItem> items,
                                  View.OnClickListener listener) {
            this.items = items;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(SelectorItemHolder holder, int position) {
            TextView label = holder.getLabel();
            ImageView icon=holder.getIcon();

            label.setTypeface(label.getTypeface(), Typeface.BOLD);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            label.setGravity(Gravity.CENTER);
            // Only the entry appended by the dialog constructor has checked set, because the
            // constructor clears the flag on every caller item.
            if(items.get(position).getChecked() == true) {
                // The closing entry: no icon, its own style, tagged so the click handler can tell it apart
                icon.setVisibility(View.GONE);
                label.setPadding(0, 0, 0, 0);
                label.setText(this.context.getString(ResourceIds.StringIds.selector_end));
                label.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.selector_end_text));
                label.setBackgroundResource(ResourceIds.DrawableRes.selector_end_background);
                // A tag of true on the label is the marker onClick uses to recognise the closing
                // entry.
                label.setTag(true);
            }else {
                icon.setVisibility(View.VISIBLE);
                label.setBackgroundResource(0);
                // Clearing the tag makes onClick treat this label as an ordinary choice.
                label.setTag(null);
                icon.setImageResource(items.get(position).iconRes);
                // The label fills the row after the 45dp icon, so a negative left padding of the
                // same width shifts its centered text back left by the icon's width.
                label.setPadding(DisplayUtil.dpToPx(-45,label.getContext()),
                        DisplayUtil.dpToPx(0,label.getContext()),
                        DisplayUtil.dpToPx(0,label.getContext()),DisplayUtil.dpToPx(0,label.getContext()));
                label.setText(items.get(position).getText());
                label.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.selector_item_text));

            }
            // The listener sits on the label rather than the row, so the view passed to onClick is
            // the TextView that carries the text and tag.
            holder.getLabel().setOnClickListener(this.listener);
        }

        @Override
        public SelectorItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a fresh LinearLayout, which SelectorItemHolder then fills with its
            // icon and label.
            LinearLayout layout = new LinearLayout(this.context);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            return new SelectorItemHolder(layout, this.context);
        }

        @Override
        public int getItemCount() { return this.items.size(); }
    }


    /**
     * Holds the icon resource, display text and a flag that marks the closing entry.
     */
    public static class SelectorItem{
        private final int iconRes;
        private final String text;
        private final boolean checked;
        public SelectorItem(int iconRes, String text,boolean checked){
            this.iconRes = iconRes;
            this.text = text;
            this.checked=checked;
        }
        /**
         * Sets iconRes to 0 for entries created without an icon, such as the closing entry.
         */
        public SelectorItem(String text,boolean checked){
            this.iconRes = 0;
            this.text = text;
            this.checked=checked;

        }
        public boolean getChecked(){ return this.checked; }
        public String getText() { return this.text; }
    }

    /**
     * Builds a root layout with two equal halves. The first half is only a colored panel, and the
     * second holds the title bar and the list. Landscape puts the halves side by side at half the
     * screen width each, while portrait stacks them at half the screen height each.
     */
    public ItemSelectorDialog(@NonNull Context context, String text, ArrayList<SelectorItem> items) {
        super(context,text);

        LinearLayout layout = new LinearLayout(this.context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // The orientation check recurs through the constructor because several sizes below depend
        // on it.
        if(DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE){
            layout.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            layout.setOrientation(LinearLayout.VERTICAL);
        }

        LinearLayout headLeft = new LinearLayout(this.context);
        LinearLayout.LayoutParams headLeftParam=null;
        if(DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE){
            headLeftParam =new LinearLayout.LayoutParams(
                    DisplayUtil.getScreenWidth(getContext())/2,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
        }else{
            headLeftParam =new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHeight(getContext())/2
            );
        }
        headLeft.setGravity(Gravity.CENTER);
        headLeft.setLayoutParams(headLeftParam);
        headLeft.setOrientation(LinearLayout.VERTICAL);
        headLeft.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.selector_left_background));
        layout.addView(headLeft);

        LinearLayout headRight = new LinearLayout(this.context);
        LinearLayout.LayoutParams headRightParam=null;
        if(DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE){
            headRightParam =new LinearLayout.LayoutParams(
                    DisplayUtil.getScreenWidth(getContext())/2,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
        }else{
            headRightParam =new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHeight(getContext())/2
            );
        }
        headRight.setGravity(Gravity.CENTER);
        headRight.setLayoutParams(headRightParam);
        headRight.setOrientation(LinearLayout.VERTICAL);
        headRight.setBackgroundColor(this.context.getResources().getColor(ResourceIds.ColorRes.selector_right_background));
        layout.addView(headRight);

        // The title bar is 70dp in landscape, where a 20dp spacer is added above it, and 50dp in
        // portrait.
        int topBar=0;
        if(DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE){
            LinearLayout line = new LinearLayout(this.context);
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(20, this.context)
            ));
            headRight.addView(line);
            topBar=70;
        }else{
            topBar=50;
        }
            LinearLayout topLayout = new LinearLayout(this.context);
            topLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(topBar, this.context)
            ));
            topLayout.setGravity(Gravity.CENTER);

            TextView label = new TextView(this.context);
            label.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));
            label.setGravity(Gravity.CENTER);
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            label.setText(text);
            topLayout.addView(label);
            headRight.addView(topLayout);

        LinearLayout selectorsLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams selectorsLayoutParams =null;
        // The list takes the space left under the title bar. In portrait with a screen height of
        // 1920px, and if dpToPx turns 50dp into 150px, the list gets 1920/2 - 150 = 810px.
        if(DisplayUtil.getOrientation(this.context) == DisplayUtil.ORIENTATION_LANDSCAPE){
            selectorsLayoutParams=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHeight(getContext())-DisplayUtil.dpToPx(topBar, this.context)
            );
        }else{
            selectorsLayoutParams=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHeight(getContext())/2-DisplayUtil.dpToPx(topBar, this.context)
            );
        }

        selectorsLayout.setLayoutParams(selectorsLayoutParams);
        selectorsLayout.setPadding(DisplayUtil.dpToPx(5, this.context),0,DisplayUtil.dpToPx(5, this.context),DisplayUtil.dpToPx(20, this.context));
        selectorsLayout.setGravity(Gravity.CENTER);

        RecyclerView selectors = new RecyclerView(this.context);
        // A span count of 1 lays the rows out as a single vertical column.
        selectors.setLayoutManager(new GridLayoutManager(this.context, 1));
        selectors.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // The items are copied into a new list, so the caller's list and its checked values are
        // neither changed nor trusted. A null list gives a dialog holding only the closing entry.
        ArrayList<SelectorItem> modifiedItems = new ArrayList<>();
        if(items != null){
            for(SelectorItem item : items) {
                modifiedItems.add(new SelectorItem(item.iconRes, item.text, false));
            }
        }
        // The closing entry always comes last
        modifiedItems.add(new SelectorItem(this.context.getString(ResourceIds.StringIds.selector_end), true));

        // The dialog itself is the click listener shared by every label.
        selectors.setAdapter(new SelectorItemAdapter(this.context, modifiedItems, this));
        selectorsLayout.addView(selectors);
        headRight.addView(selectorsLayout);

        setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * The event is raised inside the Runnable given to TextClickEffect, not directly in the click.
     * Ordinary rows pass their label text, so two items with the same text cannot be told apart by
     * the receiver.
     */
    @Override
    public void onClick(View view) {
        final TextView textView = (TextView) view;
        if(textView != null) {
            new TextClickEffect(textView, new Runnable() {
                @Override
                public void run() {
                    // A null tag marks an ordinary row and true marks the closing entry. These are
                    // the only two values the adapter ever sets.
                    if(textView.getTag() == null){
                        if(getListener()!= null) {
                            getListener().onEvent(
                                    BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED,
                                    textView.getText().toString()
                            );
                        }
                    }else if((Boolean) textView.getTag() == true) {
                        if(getListener()!= null) {
                            getListener().onEvent(
                                    BaseDialog.EventType.TYPE_SELECTOR_END_CLICKED,
                                    null
                            );
                        }
                    }
                    // The dialog closes after either event, and also when no listener is set.
                    dismiss();
                }
            });
        }

    }

}
