/*
 * Callback that receives a position and a duration, both as long values.
 */
package gallery.listeners;

public interface PositionListener {

    void onPositionChanged(long position, long duration);

}
