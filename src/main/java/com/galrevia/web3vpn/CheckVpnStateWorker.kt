/*
 * Checks whether the last-used WireGuard tunnel still carries traffic and, when its byte counters
 * have stopped moving, refreshes the server configurations and rebuilds that tunnel. Runs go under
 * the unique name "StateMonitor" with REPLACE, so at most one request is pending. Every exit calls
 * scheduleNext for a run two hours later, except the first counter snapshot, which returns retry
 * so WorkManager reruns the worker after its backoff delay. State between runs lives in appPref:
 * stateCheck goes 0, then 1, then back to 0, and the rx/tx counters saved on the first pass are
 * compared on the second.
 */
package com.galrevia.web3vpn

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigDAO
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.data.isEqualTo
import com.galrevia.web3vpn.wg.TunnelImporter
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckVpnStateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Starts a run at once, replacing any pending run, including a scheduled two-hour one.
         */
        fun start(context: Context) {
            val oneTime = OneTimeWorkRequestBuilder<CheckVpnStateWorker>().build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("StateMonitor", ExistingWorkPolicy.REPLACE, oneTime)
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val networkService = ICSOpenVPNApplication.get().networkService
        val appPref = ICSOpenVPNApplication.appPref
        val expiredTime = appPref.userExpiredDate
        // A stored timestamp of 0 means none was saved, so the device clock is used.
        val timeStamp = appPref.currentTimestamp.takeIf { it != 0L } ?: System.currentTimeMillis()

        // An expiry of 0 or less, or one already passed, brings the tunnel down, so the UP check
        // below normally ends the run.
        if (!(expiredTime > 0 && timeStamp <= expiredTime)) {
            ICSOpenVPNApplication.tunnelManager.lastUsedTunnel?.let { lastTunnel ->
                ICSOpenVPNApplication.tunnelManager.setTunnelState(lastTunnel, Tunnel.State.DOWN)
            }
        }

        val lastUsedTunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel
        if (lastUsedTunnel?.state != Tunnel.State.UP) {
            scheduleNext()
            return@withContext Result.success()
        }

        // Only the first peer's counters are compared.
        val tunnelPeer = lastUsedTunnel.config?.peers?.getOrNull(0) ?: run {
            scheduleNext()
            return@withContext Result.success()
        }
        val tunnelStatistic = lastUsedTunnel.getStatisticsAsync().peer(tunnelPeer.publicKey) ?: run {
            scheduleNext()
            return@withContext Result.success()
        }

        // First pass stores the traffic counters and retries; the second pass compares against them
        val tunnelState = appPref.stateCheck
        // Example: on a run with stateCheck 0, the counters are saved, the flag becomes 1 and the
        // worker retries; the retried run compares against them. Any other value just reschedules,
        // without resetting the flag.
        if (tunnelState != 1) {
            if (tunnelState == 0) {
                appPref.saveRXStateCheck(tunnelStatistic.rxBytes())
                appPref.saveTXStateCheck(tunnelStatistic.txBytes())
                appPref.saveStateCheck(1)
                return@withContext Result.retry()
            }
            scheduleNext()
            return@withContext Result.success()
        }

        // The flag and counters are reset before comparing, so any later exit starts the next
        // cycle with a fresh snapshot.
        appPref.saveStateCheck(0)
        val rxStateCheck = appPref.rxStateCheck
        val txStateCheck = appPref.txStateCheck
        appPref.saveRXStateCheck(-1)
        appPref.saveTXStateCheck(-1)

        // Traffic is flowing, so the tunnel is considered healthy
        if (!(tunnelStatistic.rxBytes() == rxStateCheck && tunnelStatistic.txBytes() == txStateCheck)) {
            scheduleNext()
            return@withContext Result.success()
        }

        // A failed request counts as an empty list, so the next run is still scheduled.
        val listOfVpn = try { networkService.getVpnList("Bearer ${appPref.userToken}") } catch (e: Exception) { null }
        // A missing response or missing nested data both give an empty list.
        val listService = listOfVpn?.data?.data ?: emptyList()
        if (listService.isEmpty()) {
            scheduleNext()
            return@withContext Result.success()
        }

        val dao = ICSOpenVPNApplication.database.configDao()
        // Servers are fetched one at a time in id order, with a 500 ms pause after each, failed
        // ones included; a failed one keeps its stored row, if it has one.
        val responseList = listService.sortedBy { it.id }.mapNotNull { item ->
            try {
                val response = ICSOpenVPNApplication.get().networkService.getWGConfiguration(
                    "Bearer ${appPref.userToken}",
                    hashMapOf("server_id" to item.id)
                )
                // A response with errors set, or with no data, maps to null, and the stored row is
                // then used instead.
                response.data?.takeIf { !response.errors }?.let { config ->
                    val existing = dao.getByServerID(item.id)
                    // A stored row keeps its own fields and takes only the new configuration;
                    // otherwise the list item carries it, and it becomes a new row.
                    existing?.copy(configuration = config) ?: item.copy(configuration = config)
                }.also {
                    if (it == null) {
                        Log.w("TAG", "Invalid response or empty data for ID ${item.id}")
                    }
                }
            } catch (e: Exception) {
                null
            }.also { delay(500) } ?: dao.getByServerID(item.id)
        }

        // Only servers missing from the server list lose their rows.
        syncConfigs(responseList, dao)

        // The lookup runs after the sync, so a server that was just removed gets no rebuild.
        val config = dao.getByServerID(appPref.lastUsedService) ?: run {
            scheduleNext()
            return@withContext Result.success()
        }

        // A null configuration skips the rebuild but still reschedules.
        config.configuration?.let { vpnConfig ->
            val name = config.vpnName!!.replace(" ", "")
            // The boot worker names the tunnel with letters and digits only.
            val existingTunnel = ICSOpenVPNApplication.tunnelManager.getTunnels()
                .firstOrNull { it.name == name || it.name == BootStateWorker.sanitizeTunnelName(name) }

            // The old tunnel is brought down and deleted before one with the same name is created.
            existingTunnel?.let {
                ICSOpenVPNApplication.tunnelManager.setTunnelState(it, Tunnel.State.DOWN)
                ICSOpenVPNApplication.tunnelManager.delete(it)
            }

            val configBytes = vpnConfig.toByteArray(StandardCharsets.UTF_8)
            try {
                val config = Config.parse(configBytes.inputStream())
                val tunnel = ICSOpenVPNApplication.tunnelManager.create(name, config)
                // Bringing the tunnel UP happens in a coroutine on the main thread that the import
                // callback launches and the worker does not wait for, so it may run after doWork
                // has returned.
                TunnelImporter.importTunnel(name, vpnConfig, {
                    CoroutineScope(Dispatchers.Main).launch {
                        ICSOpenVPNApplication.tunnelManager.setTunnelState(tunnel, Tunnel.State.UP)
                    }
                }, {})
            } catch (e: Exception) {
                // A failed tunnel import still falls through to rescheduling
            }
        }

        scheduleNext()
        return@withContext Result.success()
    }

    /**
     * REPLACE under the shared name keeps only this newest request pending.
     */
    private fun scheduleNext() {
        val nextWork = OneTimeWorkRequestBuilder<CheckVpnStateWorker>()
            .setInitialDelay(2, TimeUnit.HOURS)
            .build()
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork("StateMonitor", ExistingWorkPolicy.REPLACE, nextWork)
    }

    /**
     * Compares rows by id. Example: stored ids {1,2} and list ids {2,3} insert 3, delete 1, and
     * update 2 only if isEqualTo finds a difference. Failed fetches put their stored rows into the
     * list, so those rows are not deleted.
     */
    suspend fun syncConfigs(serverList: List<ConfigEntity>, dao: ConfigDAO) {
        val dbList = dao.getAll()
        val dbMap = dbList.associateBy { it.id }
        val serverMap = serverList.associateBy { it.id }

        val toInsert = serverList.filter { it.id !in dbMap }
        val toDelete = dbList.filter { it.id !in serverMap }
        val toUpdate = serverList.filter { it.id in dbMap && !it.isEqualTo(dbMap[it.id]!!) }

        if (toInsert.isNotEmpty()) {
            Log.d("SYNC", "To Insert: ${toInsert.map { it.id to it.vpnName }}")
        }

        if (toDelete.isNotEmpty()) {
            Log.d("SYNC", "To Delete: ${toDelete.map { it.id to it.vpnName }}")
        }

        if (toUpdate.isNotEmpty()) {
            // The logged field names come from a field-by-field check, while the update decision
            // comes from isEqualTo.
            Log.d("SYNC", "To Update: ${toUpdate.map {
                val old = dbMap[it.id]
                val changedFields = buildList {
                    if (old?.vpnName != it.vpnName) add("vpnName")
                    if (old?.country != it.country) add("country")
                    if (old?.type != it.type) add("type")
                    if (old?.configuration != it.configuration) add("configuration")
                    if (old?.ip != it.ip) add("ip")
                    if (old?.isPro != it.isPro) add("isPro")
                }
                "${it.id} changed fields: $changedFields"
            }}")
        }

        // Inserts, deletes and updates run in that order, each one only when its list is not
        // empty.
        if (toInsert.isNotEmpty()) dao.insertAll(toInsert)
        if (toDelete.isNotEmpty()) dao.deleteAll(toDelete)
        if (toUpdate.isNotEmpty()) dao.updateAll(toUpdate)
    }

}
