/*
 * Base for the quick toggles: each subclass returns an icon and a label for its current state.
 */
package app.swipe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public abstract class QuickToggle {

	
	/**
	 * 
	 * 获取开关的icon
	 */
	public abstract BitmapDrawable getIcon(Context context);
	
	/**
	 * 
	 * 为开关设置标签
	 */
	public abstract String getLabel(Context context);
}
