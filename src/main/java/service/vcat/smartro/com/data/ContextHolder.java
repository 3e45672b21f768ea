/*
 * Holds an Android Context given at construction in a private field.
 */
package service.vcat.smartro.com.data;

import android.content.Context;

public class ContextHolder {
	
	private Context context;
	
	public ContextHolder(Context context){
		this.context = context;
	}
	
}
