package model;

/**
 * A size split for display: the number and its unit suffix ("12.5" and "MB").
 */
public class SizeValue {
    public float value;
    public String suffix;

    public SizeValue(float value, String suffix) {
        this.value = value;
        this.suffix = suffix;
    }
}
