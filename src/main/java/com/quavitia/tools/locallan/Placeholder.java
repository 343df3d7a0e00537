/*
 * Empty class with only a public no-argument constructor, and it holds no state.
 */
package com.quavitia.tools.locallan;

public class Placeholder {

    public Placeholder() {
    }
}
