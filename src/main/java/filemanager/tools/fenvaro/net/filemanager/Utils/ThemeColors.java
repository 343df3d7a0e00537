/*
 * Primary theme color, parsed once; AppUtil.initScreen stores the same hex value as the toolbar
 * color.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.graphics.Color;

/**
 * describe: Theme colors
 */
public class ThemeColors {

    public final static int PRIMARY_COLOR = Color.parseColor("#3477f6");

}
