/*
 * Four sort orders: by ping or alphabetically, each ascending or descending.
 */
package com.galrevia.web3vpn

enum class SortType {
    PING_ASC, PING_DESC, ALPHA_ASC, ALPHA_DESC
}
