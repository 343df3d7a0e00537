package app.util.billing;

import java.util.ArrayList;

/**
 * Receives a loaded gift list. The boolean tells whether the list was taken.
 */
public interface GiftListCallback {
    boolean onGiftsLoaded(ArrayList<GiftItem> gifts);
}
