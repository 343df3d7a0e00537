/*
 * A closed set of connection states. Only the active state carries its Netty channel, and only the
 * error state carries the cause.
 */
package net.caldetec

import io.netty.channel.Channel

sealed class ConnectionState {
    object Idle : ConnectionState()
    data class ConnectionActive(val channel: Channel) : ConnectionState()
    data class Error(val throwable: Throwable) : ConnectionState()
    object Disconnected : ConnectionState()
}
