/*
 * Final class with no members, holding neither state nor behaviour.
 */
package com.fenvaro.p2plib.wifi;

public final class WifiHelper2 {
}
