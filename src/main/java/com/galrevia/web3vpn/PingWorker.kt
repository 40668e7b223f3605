/*
 * Background work job that pings every stored VPN server once and writes each latency back to the
 * database. doWork reads all configs on the IO dispatcher, calls pingIp for each entry with a
 * non-empty ip and stores the result as a string through updatePingById. pingIp never throws, so
 * Result.failure comes only from database errors, leaving later servers unchanged for that run.
 */
package com.galrevia.web3vpn

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val configDao = ICSOpenVPNApplication.database.configDao()
            val listService = configDao.getAll()

            listService.forEach { server ->
                val ip = server.ip
                // Servers with a null or empty ip are skipped and keep their stored ping.
                if (!ip.isNullOrEmpty()) {
                    val latency = pingIp(ip)
                    Log.d("PingWorker", "Ping to ${server.vpnName}: $latency ms")

                    // Обновляем значение в базе

                     configDao.updatePingById(server.id, latency.toString())
                }
            }

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    private suspend fun pingIp(ip: String): Int = withContext(Dispatchers.IO) {
        try {
            // "-c 1" sends one echo request and "-W 2" waits at most 2 seconds for the reply, so
            // an unreachable server costs about 2 seconds.
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "2", ip))
            val reader = process.inputStream.bufferedReader()
            // readText blocks until ping closes its output, so the text is complete before
            // waitFor; the exit code is ignored and only the text is parsed.
            val result = reader.readText()
            reader.close()
            process.waitFor()

            // Парсим время из вывода (примерно "time=23.4 ms")
            val regex = Regex("""time=([0-9.]+)""")
            val match = regex.find(result)
            // "time=23.4" gives 23. No reply (no match) and an exception both give -1.
            match?.groupValues?.get(1)?.toDoubleOrNull()?.toInt() ?: -1
        } catch (e: Exception) {
            -1
        }
    }
}
