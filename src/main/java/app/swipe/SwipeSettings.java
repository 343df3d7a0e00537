/*
 * String key constants for the swipe feature's settings, kept in one class so every reader and
 * writer uses the same names.
 */
package app.swipe;

public class SwipeSettings {

	public static final String KEY_TOGGLE = "swipe_toogle";
	public static final String KEY_FOR = "swipe_for";
	public static final String KEY_AREA = "swipe_area";
	public static final String KEY_AREA_PROGRESS = "swipe_area_progress";
	public static final String KEY_WHITELIST = "swipe_whitelist";
	public static final String KEY_OPEN_TYPE = "swipe_open_type";
}
