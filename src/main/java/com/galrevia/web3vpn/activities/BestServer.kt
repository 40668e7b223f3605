/*
 * Looks up the best server config through the application database's config DAO, or null if none
 * is found.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigEntity

internal suspend inline fun loadBestServer(): ConfigEntity? {
    val dao = ICSOpenVPNApplication.database.configDao()
    return dao.findBestServer()
}
