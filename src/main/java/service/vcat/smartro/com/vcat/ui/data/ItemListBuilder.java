/*
 * Collects the rows of a list together with its display settings: title, content resource, logo
 * style, layout and an action listener. Each add method fills one ListItem with a particular
 * ItemType and appends it, so rows keep the order of the calls. Fields a method does not set keep
 * Java's defaults of 0 or null. The builder only holds this data, and its getters hand rows,
 * settings and listener to the code that uses them.
 */
package service.vcat.smartro.com.vcat.ui.data;

import android.content.Context;

import java.util.ArrayList;

public class ItemListBuilder {

    /**
     * Logo choice for the list, starting as LOGO_REALISTIC unless setLogoStyle changes it.
     */
    public enum LogoStyle {
        LOGO_REALISTIC,
        LOGO_SMALL
    }

    /**
     * Passed to the constructor and returned by getDataSource, and the builder itself never
     * branches on it.
     */
    public enum ItemLayout {
        ITEM_ONLY_LOGO,
        ITEM_ONLY_CAPTION,
        ITEM_LOGO_AND_CAPTION,
        ITEM_CAPTION_AND_DETAIL,
        ITEM_ONLY_DETAIL
    }

    /**
     * Set only through addLogoCaptionValueWithAttribute. Rows built any other way leave attribute
     * null rather than ATTR_NOTHING.
     */
    public enum ItemAttribute {
        ATTR_NOTHING,
        ATTR_SUB_DETAIL_LIST
    }

    public enum ItemType {
        ITEM_LOGO_CAPTION_VALUE,
        ITEM_LOGO_CAPTION,
        ITEM_BUTTON,
        ITEM_CONFIRM_AND_CANCEL_BUTTON,
        ITEM_LOGO_CAPTION_TEXT_AREA,
        ITEM_BAR
    }

    /**
     * One row. It is an inner class, so instances belong to a builder, and each add method decides
     * which fields matter for its type.
     */
    public class ListItem {
        public ItemType type;
        public int logoResId;
        public String text;
        public String detailText;
        /**
         * Passed in by every add method except addBar, which leaves it 0.
         */
        public int resId;
        public String secondaryText; // for button
        public int extraId;
        public int extraValue;
        public ItemAttribute attribute;
    }

    /**
     * Callback type stored by setListener and returned by getListener. The builder never invokes
     * it.
     */
    public interface ItemListener {
        public void onItemAction(int itemTag, int resId);
    }

    /**
     * Starts with an empty row list and no listener, with title null and both resource ids 0.
     */
    public ItemListBuilder(Context context, ItemLayout layout) {
        this.context = context;
        this.dataSource = layout;
        this.items = new ArrayList<>();
    }

    /**
     * A bar row carries only its type, and every other field stays 0 or null.
     */
    public void addBar() {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_BAR;

        items.add(listItem);
    }

    /**
     * Closes a run of ATTR_SUB_DETAIL_LIST rows with a bar row, so the next row stands apart.
     */
    public void endSubDetailList() {
        addBar();
    }

    /**
     * A plain button row, whose logoResId stays 0 and detailText null.
     */
    public void addButton(String text, int resId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_BUTTON;
        listItem.text = text;
        listItem.resId = resId;

        items.add(listItem);
    }

    public void addLogoCaption(int logoResId, String text, int resId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_LOGO_CAPTION;
        listItem.logoResId = logoResId;
        listItem.text = text;
        // Setting detailText to null here matches its default, so this row type carries no detail
        // text.
        listItem.detailText = null;
        listItem.resId = resId;

        items.add(listItem);
    }

    public void addLogoCaptionTextArea(int logoResId, String text, String detailText, int resId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_LOGO_CAPTION_TEXT_AREA;
        listItem.logoResId = logoResId;
        listItem.text = text;
        listItem.detailText = detailText;
        listItem.resId = resId;

        items.add(listItem);
    }

    /**
     * Same fields as addLogoCaptionTextArea but with type ITEM_LOGO_CAPTION_VALUE, so the two
     * differ only by type.
     */
    public void addLogoCaptionValue(int logoResId, String text, String detailText, int resId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
        listItem.logoResId = logoResId;
        listItem.text = text;
        listItem.detailText = detailText;
        listItem.resId = resId;

        items.add(listItem);
    }

    public void addLogoCaptionValueWithExtra(int logoResId, String text, String detailText, int resId, int extraId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
        listItem.logoResId = logoResId;
        listItem.text = text;
        listItem.detailText = detailText;
        listItem.resId = resId;
        listItem.extraValue = extraId;

        items.add(listItem);
    }

    public void addLogoCaptionValueWithAttribute(int logoResId, String text, String detailText, int resId, ItemAttribute attribute) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
        listItem.logoResId = logoResId;
        listItem.text = text;
        listItem.detailText = detailText;
        listItem.resId = resId;
        listItem.attribute = attribute;

        items.add(listItem);
    }

    /**
     * The only add method that fills secondaryText and extraId. title goes to text and description
     * to secondaryText.
     */
    public void addConfirmAndCancelButton(String title, int confirmResId, String description,
                                          int extraId) {
        ListItem listItem = new ListItem();
        listItem.type = ItemType.ITEM_CONFIRM_AND_CANCEL_BUTTON;
        listItem.text = title;
        listItem.resId = confirmResId;
        listItem.secondaryText = description;
        listItem.extraId = extraId;

        items.add(listItem);
    }

    public ItemListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public ItemLayout getDataSource() {
        return dataSource;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public LogoStyle getLogoStyle() {
        return logoStyle;
    }

    /**
     * Returns the live list, so changes made by the caller show up in later reads and renders.
     */
    public ArrayList<ListItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public int getContentResId() {
        return contentResId;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setTitleResId(int resId) {
        titleResId = resId;
    }

    public void setLogoStyle(LogoStyle logoStyle) {
        this.logoStyle = logoStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentResId(int resId) {
        contentResId = resId;
    }

    private int titleResId;

    private LogoStyle logoStyle = LogoStyle.LOGO_REALISTIC;

    private String title;

    private int contentResId;

    private ArrayList<ListItem> items;

    private ItemLayout dataSource;

    private ItemListener listener;

    private Context context;
}
