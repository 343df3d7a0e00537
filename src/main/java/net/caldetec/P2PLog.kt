/*
 * A single package-internal java.util.logging logger named WifiP2PApi.
 */
package net.caldetec

import java.util.logging.Logger

internal val logger: Logger = Logger.getLogger("WifiP2PApi")
