/*
 * Records an ordered list of layout rows, plus display settings that callers read back through the
 * getters; nothing here draws anything. Each add method builds one LayoutItem, fills only the
 * fields meaningful for its ItemType and appends it, so row order is call order. The context and
 * layout type are fixed at construction. The title, copies, logo width, logo style and selection
 * listener are set separately and default to null, 0, 0, LOGO_REALISTIC and null.
 */
package service.vcat.smartro.com.data;

import android.content.Context;

import java.util.ArrayList;

public class PrintLayoutBuilder {
	
	/**
	 * getItems returns this same list, so changes made through it change the builder's rows.
	 */
	private ArrayList<LayoutItem> items;
	private Context context;
	private SelectionListener listener;
	private LayoutType layoutType;
	private int logoWidth;
	private LogoStyle logoStyle = LogoStyle.LOGO_REALISTIC;
	private String title;
	private int copies;
	
	public enum LogoStyle{
		LOGO_REALISTIC, LOGO_SMALL
	}
	
	public enum LayoutType {
		ITEM_ONLY_LOGO,
		ITEM_ONLY_CAPTION,
		ITEM_LOGO_AND_CAPTION,
		ITEM_CAPTION_AND_DETAIL,
		ITEM_ONLY_DETAIL,
	}
	
	public enum ItemType {
		ITEM_LOGO_CAPTION_VALUE,
		ITEM_LOGO_CAPTION,
		ITEM_BUTTON,
		ITEM_CONFIRM_AND_CANCEL_BUTTON,
		ITEM_LOGO_CAPTION_TEXT_AREA,
		ITEM_BAR
	}
	
	public enum ItemAttribute {
		ATTR_NOTHING, ATTR_SUB_DETAIL_LIST
	}
	
	/**
	 * Inner (non-static) class, so each item is created through a builder instance; fields not set
	 * by an add method keep Java defaults of 0 or null.
	 */
	public class LayoutItem{
		public ItemType type;
		public int logoResId;
		public String caption;
		public String value;
		public int buttonId;
		public int extra;
		public String cancelText;
		public int cancelId;
		public ItemAttribute attribute;
	}

	public PrintLayoutBuilder(Context context, LayoutType layoutType){
		this.context = context;
		this.layoutType = layoutType;
		this.items = new ArrayList<LayoutItem>();
	}
	
	/**
	 * attribute is left null here, not ATTR_NOTHING, so readers of the items must handle a null
	 * attribute.
	 */
	public void addLogoCaptionValue(int logoResId, String caption, String value, int buttonId){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
		item.logoResId = logoResId;
		item.caption = caption;
		item.value = value;
		item.buttonId = buttonId;
		this.items.add(item);
	}
	
	
	public void addLogoCaptionValueWithAttribute(int logoResId, String caption, String value, int buttonId, ItemAttribute attr) {
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
		item.logoResId = logoResId;
		item.caption = caption;
		item.value = value;
		item.buttonId = buttonId;
		// The only add method that sets attribute, for example ATTR_SUB_DETAIL_LIST.
		item.attribute = attr;
		this.items.add(item);
	}
	
	
	public void addLogoCaption(int logoResId, String caption, int buttonId){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_LOGO_CAPTION;
		item.logoResId = logoResId;
		item.caption = caption;
		// The explicit null matches the default a new LayoutItem already has, so value stays empty
		// for caption-only rows.
		item.value = null;
		item.buttonId = buttonId;
		this.items.add(item);			
	}
	
	/**
	 * Same row type as addLogoCaptionValue; extra carries an added int that every other add method
	 * leaves at 0.
	 */
	public void addLogoCaptionValueSized(int logoResId, String caption, String value, int buttonId, int extra){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_LOGO_CAPTION_VALUE;
		item.logoResId = logoResId;
		item.caption = caption;
		item.value = value;
		item.buttonId = buttonId;
		item.extra = extra;
		this.items.add(item);		
	}
	
	public void addLogoCaptionTextArea(int logoResId, String caption, String value, int buttonId){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_LOGO_CAPTION_TEXT_AREA;
		item.logoResId = logoResId;
		item.caption = caption;
		item.value = value;
		item.buttonId = buttonId;
		this.items.add(item);		
	}
	
	public void addButton(String buttonText, int buttonId){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_BUTTON;
		// For button rows the caption field carries the button text.
		item.caption = buttonText;
		item.buttonId = buttonId;
		this.items.add(item);
	}
	
	public void addConfirmCancelButton(String caption, int confirmId, String cancelText, int cancelId){
		
		LayoutItem item = new LayoutItem();
		item.type = ItemType.ITEM_CONFIRM_AND_CANCEL_BUTTON;
		item.caption = caption;
		// The confirm id goes in buttonId and the cancel label and id in their own fields, so one
		// row holds two buttons.
		item.buttonId = confirmId;
		item.cancelText = cancelText;
		item.cancelId = cancelId;
		this.items.add(item);		
	}
	
	public void addBarItem(){
		LayoutItem item = new LayoutItem();
		// A bar row carries nothing besides its type.
		item.type = ItemType.ITEM_BAR;
		this.items.add(item);
	}
	
	public SelectionListener getListener() {
		return this.listener;
	}

	public Context getContext() {
		return this.context;
	}

	public LayoutType getLayoutType() {
		return this.layoutType;
	}
	
	public int getLogoWidth() {
		return this.logoWidth;
	}
	
	public LogoStyle getLogoStyle() {
		return this.logoStyle;
	}
	
	public ArrayList<LayoutItem> getItems() {
		return this.items;
	}
	

	public String getTitle() {
		return this.title;
	}
	
	public int getCopies() {
		return this.copies;
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public void setLogoWidth(int logoWidth) {
		this.logoWidth = logoWidth;
	}
	
	public void setLogoStyle(LogoStyle style) {
		this.logoStyle = style;
	}
	
	
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stored as given with no range check, so 0 or a negative count is kept as is.
	 */
	public void setCopies(int copies) {
		this.copies = copies;
	}
	
	/**
	 * Callback type held through setListener and getListener; onSelect takes a view id and an item
	 * id, and nothing in this class calls it.
	 */
	public interface SelectionListener {
		public abstract void onSelect(int viewId, int itemId);
	}
	
}
