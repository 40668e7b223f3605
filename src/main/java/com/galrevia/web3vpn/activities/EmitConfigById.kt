/*
 * Turns an incoming id into the database's config flow for that id and forwards everything that
 * flow emits to this collector.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun FlowCollector<Any?>.emitConfigById(
    value: Any?,
) {
    val dbvalues = ICSOpenVPNApplication.database
        .configDao()
        .getConfigByIdFlow(
            (value as Number).toInt()
        )
    emitAll(dbvalues)
}
