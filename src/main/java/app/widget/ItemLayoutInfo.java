/*
 * Mutable holder for one item's text, background, foreground, spacing, height and selection
 * settings. The getters and setters read and write the public fields directly with no checks or
 * conversions, so an unset int stays 0, an unset drawable stays null and selected stays false.
 */
package app.widget;

import android.graphics.drawable.Drawable;

public class ItemLayoutInfo {
    public int textColor;
    public int textSize;
    public int backgroundColor;
    public Drawable background;
    public Drawable foreground;
    public int padding;
    public boolean selected;
    public int height;

    public ItemLayoutInfo() {}

    public Drawable getBackground() {
        return background;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getForeground() {
        return foreground;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForeground(Drawable foreground) {
        this.foreground = foreground;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Behaves like the no-argument constructor: the int argument is ignored and every field keeps
     * its default.
     */
    public ItemLayoutInfo(int i) {}
}
