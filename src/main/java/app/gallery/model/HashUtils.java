/*
 * Folds an int into a running hash by adding it and then multiplying, wrapping on overflow; for
 * example, value 3, hash 5 and multiplier 31 give 248.
 */
package app.gallery.model;

public final class HashUtils {
    public static int combineHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
