/*
 * Wraps a Status with data or an error. Each factory below sets only the field that matches its
 * status.
 */
package com.galrevia.web3vpn.net.data

data class Event<out T>(val status:Status, val data: T?, val error: Error?){
    companion object {
        fun <T> loading(): Event<T> {
            // Sets both data and error to null because no result exists yet.
            return Event(Status.LOADING, null, null)
        }

        fun <T> success(data: T): Event<T> {
            return Event(Status.SUCCESS, data, null)
        }

        fun <T> 	error(error: Error): Event<T> {
            return Event(Status.ERROR, null, error)
        }
    }
}
