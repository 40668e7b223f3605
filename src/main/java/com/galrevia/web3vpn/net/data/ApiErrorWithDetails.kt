/*
 * Holds an error message plus an optional map from each key to its detail strings, null when not
 * given.
 */
package com.galrevia.web3vpn.net.data

data class ApiErrorWithDetails(val message: String, val errors: Map<String,List<String>>? = null)
