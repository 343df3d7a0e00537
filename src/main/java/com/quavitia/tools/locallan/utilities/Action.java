/*
 * A callback that takes no arguments and returns no result, invoked through run().
 */
package com.quavitia.tools.locallan.utilities;

public interface Action {
    void run();
}
