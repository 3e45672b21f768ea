/*
 * Builds a full-screen modal dialog in code that shows a title and a one-column scrolling list of
 * strings, followed by a close entry, and reports which entry was tapped. The three-argument
 * constructor builds the view tree through buildSelectorLayout. That method wraps each string in a
 * SelectorItem and hands the list to SelectorAdapter. The adapter tags each row's TextView with
 * its position, or with Boolean true for the closing row, and sends every tap back to the dialog's
 * onClick. onClick reads that tag to pick the event and the listener, then dismisses the dialog.
 */
package service.vcat.smartro.com.vcat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.effect.TextClickEffect;
import service.vcat.smartro.com.vcat.ui.util.DisplayUtil;

public class ItemSelectorDialog2 extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so the layout code and SelectorAdapter create views and look up colors and strings from
     * the caller's context.
     */
    protected final Context context;

    /**
     * 레이아웃을 구성하지 않는 리스트셀렉터 생성
     */
    public ItemSelectorDialog2(@NonNull Context context, String title) {
        // The title argument is ignored and no content view is set by this constructor.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;

        // The back key does not close the dialog; within this class it closes only from onClick.
        setCancelable(false);
    }

    /**
     * 일반 리스트셀렉터 생성
     */
    public ItemSelectorDialog2(@NonNull Context context, String title, ArrayList<String> items) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;

        setCancelable(false);

        // Runs after the context is stored, because every view in the layout is created from that
        // field.
        buildSelectorLayout(title, items);
    }

    /**
     * Splits the screen into two equal halves: an empty colored panel and a content panel that
     * holds the title and the list. In landscape the halves sit side by side, each half the screen
     * width; in portrait they stack, each half the screen height. items may be null, in which case
     * the list shows only the close row.
     */
    private void buildSelectorLayout(String title, final ArrayList<String> items) {
        LinearLayout rootLayout;
        LinearLayout rootContentsLayout;
        LinearLayout titleLayout;
        LinearLayout imgLayout;

        {
            rootLayout = new LinearLayout(context);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // The root's direction follows the screen orientation, so the halves line up along the
            // longer axis.
            if(DisplayUtil.getOrientation(context) == DisplayUtil.ORIENTATION_LANDSCAPE)
                rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            else
                rootLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams linearLayoutParams = null;

            if(DisplayUtil.getOrientation(context) == DisplayUtil.ORIENTATION_LANDSCAPE)
                linearLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(getContext()) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
            else
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2);
            // The first half is a plain panel in the top background color; nothing is added to it.
            imgLayout = new LinearLayout(context);
            imgLayout.setGravity(Gravity.CENTER);
            imgLayout.setLayoutParams(linearLayoutParams);
            imgLayout.setOrientation(LinearLayout.VERTICAL);
            imgLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.dialog_top_background));

            rootLayout.addView(imgLayout);


            if(DisplayUtil.getOrientation(context) == DisplayUtil.ORIENTATION_LANDSCAPE)
                linearLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(getContext()) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
            else
                linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2);
            // The second half receives the title and the list, stacked vertically and centered.
            rootContentsLayout = new LinearLayout(context);
            rootContentsLayout.setGravity(Gravity.CENTER);
            rootContentsLayout.setLayoutParams(linearLayoutParams);
            rootContentsLayout.setOrientation(LinearLayout.VERTICAL);
            rootContentsLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.dialog_bottom_background));

            rootLayout.addView(rootContentsLayout);

            {
                titleLayout = new LinearLayout(context);

                // Title height in dp is 50 in portrait and 70 in landscape, where a 20dp empty
                // spacer is also placed above the title.
                int height = 50;
                if(DisplayUtil.getOrientation(context) == DisplayUtil.ORIENTATION_LANDSCAPE) {
                    height = 70;

                    LinearLayout upLayout = new LinearLayout(context); {
                        upLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(20, context)));

                        rootContentsLayout.addView(upLayout);
                    }
                }

                titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(height, context)));
                titleLayout.setGravity(Gravity.CENTER);

                TextView titleTextView = new TextView(context); {

                    titleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    titleTextView.setGravity(Gravity.CENTER);
                    titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
                    // Title text is bold at 25sp and fills its row, centered.
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    titleTextView.setText(title);

                    titleLayout.addView(titleTextView);
                }

                rootContentsLayout.addView(titleLayout);
            }

            {
                // The list container's height is derived so it fills the content half below the
                // title. In portrait it is half the screen height minus 50dp: a 1920px screen at
                // density 2 gives 960 - 100 = 860px. In landscape it is the full screen height
                // minus 70dp, because there the half runs the whole height.
                LinearLayout selector = new LinearLayout(context);

                // 가로 모드에서는 제목 높이가 70dp
                if(DisplayUtil.getOrientation(context) == DisplayUtil.ORIENTATION_LANDSCAPE)
                    selector.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dpToPx(70, context)));
                else
                    selector.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getContext()) / 2 - DisplayUtil.dpToPx(50, context)));

                // 5dp padding on the sides and 20dp at the bottom keep the rows off the panel
                // edges.
                selector.setPadding(DisplayUtil.dpToPx(5, context), 0, DisplayUtil.dpToPx(5, context), DisplayUtil.dpToPx(20, context));
                selector.setGravity(Gravity.CENTER);

                RecyclerView listView = new RecyclerView(context);
                // A grid with a span count of 1 acts as a plain vertical list.
                listView.setLayoutManager(new GridLayoutManager(context, 1));
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Caller strings keep their order; for items A and B they take positions 0 and 1.
                ArrayList<SelectorItem> selectorItems = new ArrayList<>();
                if (items != null) {
                    for(String itemToAdd : items) {
                        selectorItems.add(new SelectorItem(itemToAdd, false));
                    }
                }

                // The close row is always appended last, so it sits at position items.size() (2 in
                // the example above), or alone at 0 when items is null.
                selectorItems.add(new SelectorItem(context.getString(ResourceIds.StringIds.close), true));

                // The dialog itself is passed as the click listener for every row.
                SelectorAdapter adapter = new SelectorAdapter(context, selectorItems, this);

                listView.setAdapter(adapter);

                selector.addView(listView);

                rootContentsLayout.addView(selector);
            }
        }

        setContentView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        // Every row label is a TextView, so the cast holds for clicks from this adapter; the null
        // check only guards a null view.
        final TextView textView = (TextView) view;
        if (textView != null) {
            // The selection handling is handed to TextClickEffect as a Runnable. In every branch
            // the primary listener is used when set, and the secondary one only when the primary
            // is null.
            new TextClickEffect(textView, new Runnable() {
                @Override
                public void run() {
                    // No tag: reported as a chosen item by its text, with index 0 when only the
                    // secondary listener receives it.
                    if (textView.getTag() == null) {
                        if (getListener() == null) {
                            if (getSecondaryListener() != null)
                                getSecondaryListener().onIndexedEvent(EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED, textView.getText().toString(), 0);
                        }
                        else
                            getListener().onEvent(EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED, textView.getText().toString());
                    }
                    else if (textView.getTag() instanceof Boolean) {
                        // A Boolean tag marks the close row: the end event is sent with null text,
                        // and with index -1 for the secondary listener.
                        if (getListener() != null)
                            getListener().onEvent(EventType.TYPE_SELECTOR_END_CLICKED, null);
                        else if (getSecondaryListener() != null)
                            getSecondaryListener().onIndexedEvent(EventType.TYPE_SELECTOR_END_CLICKED, null, -1);
                    }
                    else if (textView.getTag() instanceof Integer) {
                        // An Integer tag is the row position. Only the secondary listener receives
                        // it; the primary listener gets just the text.
                        if(getListener() == null) {
                            if (getSecondaryListener() != null) {
                                int position = (int) textView.getTag();
                                getSecondaryListener().onIndexedEvent(EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED, textView.getText().toString(), position);
                            }
                        } else
                            getListener().onEvent(EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED, textView.getText().toString());
                    }

                    // Reached for every tag kind, so any tap closes the dialog, even when neither
                    // listener is set.
                    dismiss();
                }
            });
        }
    }

    /**
     * Row data: the label text and whether this row is the closing entry.
     */
    private static class SelectorItem {
        private final String text;
        private final boolean end;

        public SelectorItem(String text, boolean end) {
            this.text = text;
            this.end = end;
        }

        public boolean isEnd() {
            return end;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Binds SelectorItem entries to rows, styling the close row as a button and the others as list
     * items.
     */
    private static class SelectorAdapter extends RecyclerView.Adapter<SelectorViewHolder> {

        private final Context context;
        private final ArrayList<SelectorItem> items;
        private final View.OnClickListener clickListener;

        public SelectorAdapter(Context context, ArrayList<SelectorItem> items, View.OnClickListener clickListener) {
            this.items = items;
            this.context = context;
            this.clickListener = clickListener;
        }

        @Override
        public SelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a full-width, content-high LinearLayout wrapper; the label inside it is
            // created by SelectorViewHolder.
            LinearLayout layout = new LinearLayout(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);

            return new SelectorViewHolder(layout, context);
        }

        @Override
        public void onBindViewHolder(SelectorViewHolder holder, int position) {
            // Rows are recycled, so every bind resets the text, color, background and tag for the
            // current item instead of relying on what the view showed before.
            TextView label = holder.getLabel();
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            // 태그: 종료 항목은 Boolean, 일반 항목은 위치(Integer)
            if (items.get(position).isEnd()) {
                // The close row shows the close string from resources rather than the stored text,
                // though buildSelectorLayout stores that same string.
                label.setText(context.getString(ResourceIds.StringIds.close));
                label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.button_text));
                label.setBackgroundResource(ResourceIds.DrawableRes.button_background);
                label.setTag(true);
            }
            else {
                label.setText(items.get(position).getText());
                label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.item_text));
                label.setBackgroundResource(ResourceIds.DrawableRes.item_background);
                label.setTag(position);
            }

            // The listener is set on each bind; onClick depends on the tag assigned just above to
            // tell rows apart.
            holder.getLabel().setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds one label TextView per row wrapper, full width and 50dp tall, inside 5dp padding on
     * every side.
     */
    protected static class SelectorViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;

        public SelectorViewHolder(View itemView, Context context) {
            super(itemView);

            // The cast holds because onCreateViewHolder always passes a LinearLayout.
            LinearLayout layout = (LinearLayout) itemView;
            layout.setPadding(DisplayUtil.dpToPx(5, context), DisplayUtil.dpToPx(5, context), DisplayUtil.dpToPx(5, context), DisplayUtil.dpToPx(5, context));

            label = new TextView(context);
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50, context)));

            layout.addView(label);
        }

        public TextView getLabel() {
            return label;
        }
    }
}
