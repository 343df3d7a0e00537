package com.quavitia.tools.file.share.core.cmd

import java.util.UUID

/**
 * Put in front of the adapter name while listening. stopListening restores the saved name.
 */
const val PREFIX = "Share#_"

/**
 * A client knows how to connect to a "listening" <code>BluetoothServerSocket</code>
 * only if the client is configured with the same <code>UUID</code>
 */
val SERVICE_UUID: UUID = UUID.fromString("00001107-0000-1000-8000-00805F9B34FB")
