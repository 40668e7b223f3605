/*
 * Kinds of network connection, with UNAVAILABLE meaning no usable connection.
 */
package org.elderex.vpn

enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    OTHER,
    UNAVAILABLE
}
