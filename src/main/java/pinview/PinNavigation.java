/*
 * Navigation hooks for a PIN flow; by default there is no next fragment, access is denied and the
 * flow doesn't advance.
 */
package pinview;

import androidx.fragment.app.Fragment;

public interface PinNavigation {
    default Fragment getNextFragment() {
        return null;
    }

    default Boolean isAllowed() {
        return false;
    }

    default boolean isGo2Next() {
        return false;
    }

    default void setPinSuccess() {

    }
}
