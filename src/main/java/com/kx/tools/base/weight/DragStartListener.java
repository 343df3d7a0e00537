/*
 * Contract for starting a drag selection at an adapter position, reporting success.
 */
package com.kx.tools.base.weight;

public interface DragStartListener {
    boolean startDragAt(int position);
}
