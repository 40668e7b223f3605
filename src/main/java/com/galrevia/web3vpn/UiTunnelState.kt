/*
 * Tunnel states the UI shows, from not configured through connected.
 */
package com.galrevia.web3vpn

enum class UiTunnelState {
    NOT_CONFIGURED,
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
