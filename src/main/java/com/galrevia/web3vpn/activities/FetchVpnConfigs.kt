/*
 * Requests a configuration for every server at once, limited by a shared semaphore, and returns
 * only the servers whose request succeeded, copied with that configuration.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.net.Api
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withPermit

internal suspend fun fetchVpnConfigs(
    model: AuthViewModel,
    vpnServers: List<ConfigEntity>,
    network: Api,
    sessionToken: String
): List<ConfigEntity> = coroutineScope {
    // awaitAll keeps list order, so sorting fixes the output order: ids 3,1,2 come back as 1,2,3,
    // minus failures.
    val sortedServers = vpnServers.sortedBy { it.id }
    val deferredConfigs = sortedServers.map { vpn ->
        async {
            // The semaphore bounds how many configuration requests run at once.
            model.configSemaphore.withPermit {
                // A thrown request error becomes null, dropping that server instead of failing the
                // whole scope.
                runCatching {
                    val response = network.getWGConfiguration(
                        sessionToken,
                        hashMapOf("server_id" to vpn.id)
                    )
                    // Responses flagged with errors or lacking data are dropped too.
                    if (!response.errors && response.data != null) {
                        vpn.copy(configuration = response.data)
                    } else null
                }.getOrNull()
            }
        }
    }
    deferredConfigs.awaitAll().filterNotNull()
}
