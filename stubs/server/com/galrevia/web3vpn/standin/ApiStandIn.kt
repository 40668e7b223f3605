/*
 * Stand-in for the app's API server (the paths of net/Api.kt), which can't be had here: a small
 * HTTP server on this machine, on the port of the app's server_url setting. It registers accounts,
 * logs them in and answers from its own in-memory state; its tariffs and servers come from the data
 * files standin-tariffs.json and standin-servers.json. Billing answers unpaid while the balance
 * doesn't cover a tariff: only credit(), a method the app can't reach over HTTP, adds to a balance.
 * It also answers the IP check (GET /ip: the caller's address) and accepts the latency probe on
 * port 53 where it may bind it.
 */
package com.galrevia.web3vpn.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.wireguard.crypto.KeyPair
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors

object ApiStandIn {
    class Tariff(val id: Int, val name: String, val duration: Int, val cost: Double)
    class Server(val id: Int, val name: String, val country: String, val type: String, val is_pro: Boolean, val port: Int)
    class Purchase(val created_at: Long, val tariff_name: String, val duration: Int, val paid: Double, val start_date: Long, val expiry_date: Long)
    class Account(val number: String, val activatedAt: Long) {
        var deviceName: String? = null
        var deviceKey: String? = null
        var balance = 0.0
        var expiry: Long? = null
        val purchases = mutableListOf<Purchase>()
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val tariffs: List<Tariff> = load("standin-tariffs.json")
    private val servers: List<Server> = load("standin-servers.json")
    private val serverKeys = servers.associate { it.id to KeyPair() }
    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private var server: HttpServer? = null

    private inline fun <reified T> load(name: String): List<T> =
        ApiStandIn::class.java.classLoader!!.getResourceAsStream(name)!!.reader().use {
            gson.fromJson(it, TypeToken.getParameterized(List::class.java, T::class.java).type)
        }

    /** Starts listening on port once; later calls only forget every account. */
    @Synchronized
    fun start(port: Int) {
        synchronized(accounts) { accounts.clear(); tokens.clear() }
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        // The latency probe connects to port 53; binding it needs the right to, else probes fail.
        runCatching { ServerSocket(53, 50, InetAddress.getByName("127.0.0.1")) }.onSuccess { probe ->
            Thread { while (true) probe.accept().close() }.apply { isDaemon = true }.start()
        }
    }

    /** A new account with a new random 16-digit number. */
    fun register(): String = synchronized(accounts) {
        var number: String
        do number = (1..16).joinToString("") { random.nextInt(10).toString() } while (number in accounts)
        accounts[number] = Account(number, now())
        number
    }

    /** A test's own payment: adds amount to the balance of the account with this number. */
    fun credit(number: String, amount: Double) = synchronized(accounts) {
        accounts.getValue(number.replace("-", "")).balance += amount
    }

    /** A test's own clock change: moves the account's expiry, in seconds. */
    fun setExpiry(number: String, expirySeconds: Long?) = synchronized(accounts) {
        accounts.getValue(number.replace("-", "")).expiry = expirySeconds
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, reply) = synchronized(accounts) {
            try {
                route(exchange, exchange.requestMethod, path, body)
            } catch (e: Exception) {
                400 to mapOf("message" to "Bad request: ${e.message}")
            }
        }
        val bytes = (if (reply is String) reply else gson.toJson(reply)).toByteArray()
        exchange.responseHeaders.add("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
        exchange.responseHeaders.add("Content-Type", if (reply is String) "text/plain" else "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun ok(data: Any?, message: String? = null) = 200 to mapOf("data" to data, "errors" to false, "message" to message)

    private fun route(exchange: HttpExchange, method: String, path: String, body: String): Pair<Int, Any> {
        when ("$method $path") {
            "GET ip" -> return 200 to exchange.remoteAddress.address.hostAddress
            "POST v1/auth/register" -> return ok(mapOf("number" to register()), "Account registered")
            "POST v1/auth/login" -> {
                val request = gson.fromJson(body, JsonObject::class.java)
                val account = accounts[request.get("number")?.asString]
                    ?: return 404 to mapOf("message" to "Account not found")
                account.deviceKey = request.get("device_token")?.asString
                account.deviceName = request.get("device_name")?.asString
                val token = UUID.randomUUID().toString()
                tokens[token] = account
                return ok(mapOf("token" to token), "Logged in")
            }
        }
        val account = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return 401 to mapOf("message" to "Unauthenticated")
        val paid = (account.expiry ?: 0) > now()
        return when ("$method $path") {
            "GET v1/account/info" -> ok(mapOf("number" to account.number, "device_name" to account.deviceName,
                "activated_at" to account.activatedAt, "expiry_date" to account.expiry))
            "GET v1/account/balance" -> ok(mapOf("balance" to account.balance))
            "GET v1/tariffs" -> ok(mapOf("data" to tariffs))
            "GET v1/account/tariffs" -> ok(mapOf("data" to account.purchases))
            "GET v1/servers" -> ok(mapOf("data" to servers.map {
                mapOf("id" to it.id, "name" to it.name, "country" to it.country, "type" to it.type, "ip" to "127.0.0.1", "is_pro" to it.is_pro)
            }))
            "POST v1/wireguard/config" -> {
                val server = servers.find { it.id == gson.fromJson(body, JsonObject::class.java).get("server_id").asInt }
                    ?: return 404 to mapOf("message" to "Server not found")
                if (!paid) return 403 to mapOf("message" to "No active tariff")
                ok(wireGuardConfig(account, server))
            }
            "POST v1/tariffs/purchase" -> {
                val tariff = tariffs.find { it.id == gson.fromJson(body, JsonObject::class.java).get("tariff_id").asInt }
                    ?: return 404 to mapOf("message" to "Tariff not found")
                if (account.balance < tariff.cost) return ok(null, "Insufficient balance: ${account.balance} of ${tariff.cost}")
                account.balance -= tariff.cost
                val start = maxOf(now(), account.expiry ?: 0)
                account.expiry = start + tariff.duration * 86_400L
                val createdAt = maxOf(now(), (account.purchases.maxOfOrNull { it.created_at } ?: 0) + 1)
                account.purchases += Purchase(createdAt, tariff.name, tariff.duration, tariff.cost, start, account.expiry!!)
                ok("Tariff ${tariff.name} purchased")
            }
            else -> 404 to mapOf("message" to "No route for $method $path")
        }
    }

    /** A fresh client key for each request; the peer is the server's endpoint on this machine. */
    private fun wireGuardConfig(account: Account, server: Server): String {
        val client = KeyPair()
        val address = 2 + accounts.values.indexOf(account) % 250
        return """
            [Interface]
            PrivateKey = ${client.privateKey.toBase64()}
            Address = 10.66.${server.id}.$address/32

            [Peer]
            PublicKey = ${serverKeys.getValue(server.id).publicKey.toBase64()}
            AllowedIPs = 0.0.0.0/0
            Endpoint = 127.0.0.1:${server.port}
        """.trimIndent() + "\n"
    }
}
