/*
 * Final class with no members, holding neither state nor behaviour.
 */
package com.fenvaro.network.state;

public final class StateHelper {
}
