/*
 * Single-method interface for objects that can be told to refresh themselves.
 */
package callbacks;

public interface Refreshable {

    void refresh();
}
