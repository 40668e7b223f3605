/*
 * States an Event can carry: success with data, error, or still loading.
 */
package com.galrevia.web3vpn.net.data

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
