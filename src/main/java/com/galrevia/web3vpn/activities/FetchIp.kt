/*
 * Fetches an IP from the configured check URL and posts it to the view model's ping value, using
 * the stored IP of the last-used service when one can be found. The request runs synchronously,
 * and postValue lets it report from a background thread. Any exception is swallowed, and then
 * nothing is posted.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigDAO
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun fetchIp(dao: ConfigDAO, model: MainViewModel) {
    val selected = try {
        val appPref = ICSOpenVPNApplication.appPref
        val selectedServer = appPref.selectedService
        val lastUsedServer = appPref.lastUsedService
        delay(400)
        Pair(selectedServer, lastUsedServer)
    } catch (_: Exception) {
        return
    }
    try {
        val (selectedServer, lastUsedServer) = selected
        val client = OkHttpClient()
        val request = Request.Builder().url(ICSOpenVPNApplication.get().getString(R.string.ip_check_url)).get().build()
        val call = client.newCall(request)
        call.execute().use { resp ->
            val ipRaw = resp.body?.string()?.trim()
            // With a service in use, report that service's IP instead of the public one
            val finalIp = when {
                // A zero in either id keeps the raw response. For example, selected 3 and
                // last-used 5 posts service 5's stored IP, or the raw response if that lookup
                // returns null.
                selectedServer == 0 || lastUsedServer == 0 -> ipRaw
                else -> dao.getServiceIpById(lastUsedServer) ?: ipRaw
            }
            model.ping.postValue(finalIp)
            resp.close()
            call.cancel()
        }
    } catch (_: Exception) { }
}
