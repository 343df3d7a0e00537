/*
 * Final class with no members, holding neither state nor behaviour.
 */
package com.fenvaro.p2plib.utils;

public final class P2pUtils {
}
