package com.galrevia.web3vpn.activities

import androidx.lifecycle.ViewModel
import com.galrevia.web3vpn.data.ConfigDAO
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.galrevia.web3vpn.wg.TunnelImporter
import com.galrevia.web3vpn.wg.TunnelManager
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import io.sentry.android.core.SentryLogcatAdapter
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class MainViewModel : ViewModel() {

    private val _handshakeState = MutableStateFlow<Long?>(null)


    private suspend fun importTunnelConfig(
        manager: TunnelManager,
        find: ObservableTunnel,
        name: String,
        configBytes: ByteArray,
        configData: String
    ) {
        // Clears the last handshake value before the tunnel is replaced.
        _handshakeState.emit(null)
        manager.setTunnelState(find, Tunnel.State.DOWN)
        manager.delete(find)
        // Waits 300 ms after the delete before a tunnel is created under the same name.
        delay(300)
        val config = ByteArrayInputStream(configBytes).let { Config.parse(it) }
        val create = manager.create(name, config)
        TunnelImporter.importTunnel(
            name, configData,
            { CoroutineScope(Dispatchers.Main).launch { manager.setTunnelState(create, Tunnel.State.UP) } },
            { }
        )
    }

    private suspend fun CoroutineScope.fetchConfigs(
        listService: List<ConfigEntity>,
        semaphore: Semaphore,
        api: Api,
        appToken: String,
        dao: ConfigDAO
    ): List<ConfigEntity?> {
        // Sorting by id fixes the result order, since awaitAll keeps the order of the list it is
        // given.
        return listService.sortedBy { it.id }.map { item ->
            async {
                // The semaphore caps how many requests run at once to its permit count.
                semaphore.withPermit {
                    // A failed request yields null and is dropped from the result
                    try {
                        val response = api.getWGConfiguration(
                            "Bearer $appToken",
                            hashMapOf("server_id" to item.id)
                        )
                        val data = response.data
                        if (response.errors || data == null) {
                            SentryLogcatAdapter.w("TAG", "Invalid response or empty data for ID ${item.id}")
                            return@withPermit null
                        }
                        // A stored entity for this server keeps its own fields and only gets the
                        // new configData. Without one, the listed item is used instead.
                        dao.getByServerID(item.id)?.copy(configData = data)
                            ?: item.copy(configData = data)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }.awaitAll().filterNotNull()
    }

}
