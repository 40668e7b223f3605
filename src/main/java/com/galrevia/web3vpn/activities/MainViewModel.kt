/*
 * Drives a WireGuard VPN home screen by exposing state flows for network type, ping, account info,
 * the selected and best server, tunnel status and the last handshake. Account info is fetched once
 * at construction through a subscription-count watcher. A successful fetch saves the expiry date
 * and tariff history, checks the subscription, downloads a configuration for every listed server
 * with at most three requests in flight, and diffs them into the config table. Tunnel status
 * follows the shared tunnel manager through a property-change callback that is registered in init
 * and removed in onCleared.
 */
package com.galrevia.web3vpn.activities

import android.content.Context
import android.util.Log
import androidx.databinding.Observable
import androidx.lifecycle.viewModelScope
import com.galrevia.web3vpn.HomeUIState
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.SingleLiveEvent
import com.galrevia.web3vpn.UiTunnelState
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigDAO
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.data.isEqualTo
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import com.galrevia.web3vpn.wg.AppPref
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.galrevia.web3vpn.wg.TunnelImporter
import com.galrevia.web3vpn.wg.TunnelManager
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import io.sentry.android.core.SentryLogcatAdapter
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.elderex.vpn.NetworkManager
import org.elderex.vpn.NetworkType

/**
 * Takes a Context for network queries and string resources. The database, preferences, tunnel
 * manager and network service are all read from ICSOpenVPNApplication.
 */
class MainViewModel(private val context: Context) : BaseViewModel() {

    /**
     * Carries the latency string from observeNetwork, or "0" while the network is unavailable.
     */
    internal val ping = SingleLiveEvent<String>()

    fun getPing(): SingleLiveEvent<String> {
        return ping
    }

    //вип для нажатия кнопки
    private val _bestServer = MutableStateFlow<ConfigEntity?>(null)
    /**
     * Written only by findBestServerAndTurnOn. It holds null before any search and again when the
     * best server's tunnel is already UP.
     */
    val bestServer: StateFlow<ConfigEntity?> = _bestServer


    // ------------network
    internal val _networkState = MutableStateFlow<NetworkType>(NetworkManager.getNetworkType(context))
    /**
     * Seeded synchronously from NetworkManager.getNetworkType(context), so it holds a value before
     * the connection-status flow emits.
     */
    val networkState: StateFlow<NetworkType> = _networkState.asStateFlow()

    /**
     * Starts the network collector during construction. It runs in viewModelScope until the
     * ViewModel is cleared.
     */
    init {
        observeNetwork()
    }

    private fun observeNetwork() {
        viewModelScope.launch {
            // For each network type: emit it. If the network is available and the tunnel isn't
            // CONNECTED, probe latency and post it. If the network is unavailable, clear the
            // handshake and post "0". While CONNECTED no probe runs, so the previously posted ping
            // stays.
            NetworkManager.getConnectionStatusFlow(context).collect { networkType ->
                _networkState.emit(networkType)
                if (networkType != NetworkType.UNAVAILABLE) {
                    if (uiTunnelState.value != UiTunnelState.CONNECTED) {
                        val dns = context.getString(R.string.latency_probe_host)

                        // Probes port 53 of the resource-defined host with a 3000 ms timeout and
                        // useICMP = false.
                        val ping = NetworkManager.getPingLatency(
                            dns,
                            port = 53,
                            timeoutMillis = 3000,
                            useICMP = false
                        ) //ICMP useless
                        getPing().postValue(ping)

                    }
                } else {
                    // Losing the network resets the handshake so stale handshake times are not
                    // shown.
                    _handshakeState.emit(null)
                    getPing().postValue("0")
                }
            }
        }
    }

    //-----------------config service
    val serviceList: StateFlow<List<ConfigEntity>> =
        ICSOpenVPNApplication.database.configDao()
            .getAllFlow()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // -------------determine current selected vpn service
    @OptIn(ExperimentalCoroutinesApi::class)
    val configServiceFlow: Flow<ConfigEntity?> =
        ICSOpenVPNApplication.appPref.getLastUsedServiceFlow()
            .flatMapLatest { serviceId ->
                ICSOpenVPNApplication.database.configDao().getConfigByIdFlow(serviceId)
            }

    // ---------------viewmodel state
    private val _uiState = MutableStateFlow<HomeUIState>(HomeUIState.Loading)
    /**
     * Starts as Loading. Only initHomeState replaces it.
     */
    val uiState: StateFlow<HomeUIState> = _uiState

    //----------tunnel manager
    internal val tunnelManager: TunnelManager = ICSOpenVPNApplication.tunnelManager

    //--------calculates state vpn  using tunnel manager
    internal val _uiTunnelState = MutableStateFlow(UiTunnelState.NOT_CONFIGURED)
    /**
     * Starts as NOT_CONFIGURED. It is recomputed by updateTunnelState and from the tunnel-manager
     * callback.
     */
    val uiTunnelState: StateFlow<UiTunnelState> = _uiTunnelState.asStateFlow()

    //---------fetch account info
    private val _userFetchInfo: MutableStateFlow<ResponseState?> =
        initAccountInfoStateFlow(getAccountInfoStateFlow())

    /**
     * Null until the first account fetch completes. Loading appears only through getAccountInfo.
     */
    val userFetchInfo: StateFlow<ResponseState?> = _userFetchInfo.asStateFlow()

    //-------------observers-----------------
    private val tunnelObserver = object : Observable.OnPropertyChangedCallback() {
        // Reacts to property id 0 or LAST_USED_TUNNEL and ignores every other id. The tunnel is
        // read on the callback's thread before launching, so the coroutine works with the tunnel
        // that was current when the change fired.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (propertyId) {
                // 0 is BR._all
                0, TunnelManager.LAST_USED_TUNNEL -> {
                    val tunnel = getLastTunnel()
                    viewModelScope.launch {
                        updateUiTunnelState(this@MainViewModel, tunnel)
                    }
                }
            }
        }
    }

    /**
     * Runs after the fields above are initialised. The callback holds this ViewModel inside the
     * application-held tunnel manager, so onCleared must remove it.
     */
    init {
        // keeps track of changes in lastTunnel to also update the ui
        tunnelManager.addOnPropertyChangedCallback(tunnelObserver)
    }

    /**
     * Cold flow: each collection calls fetchAccountInfo once and sends its result. awaitClose then
     * keeps the flow open until the collector is cancelled, so it never completes by itself.
     */
    private fun getAccountInfoStateFlow(): Flow<ResponseState> {
        //trigger API to get info about user
        return callbackFlow {
            send(fetchAccountInfo())
            awaitClose()
        }.distinctUntilChanged()
    }


    /**
     * subscriptionCount starts at 0, which maps to false. Because the value is still null, the
     * fetch starts right at construction whatever the UI does. The fetch flow never completes, so
     * the collectLatest inside onEach does not return, and later subscription changes are not
     * handled while it runs.
     */
    private fun initAccountInfoStateFlow(userFetchInfoFlow: Flow<ResponseState>): MutableStateFlow<ResponseState?> {
        val mStateFlow = MutableStateFlow<ResponseState?>(null)

        val hasSubscribersFlow =
            mStateFlow.subscriptionCount.map { count -> count > 0 }.distinctUntilChanged()

        viewModelScope.launch {
            // This runs immediately, independent of UI subscription state
            hasSubscribersFlow
                .onEach { isSubscribed: Boolean ->
                    // Only get fresh account info if no data available
                    if (mStateFlow.value == null) {
                        userFetchInfoFlow.collectLatest { state -> mStateFlow.emit(state) }
                    }
                }.launchIn(this)
        }

        return mStateFlow
    }


    /**
     * Forced refresh: overwrites any cached result. Loading is non-null, so the watcher in
     * initAccountInfoStateFlow never starts a second fetch because of it.
     */
    fun getAccountInfo() {
        viewModelScope.launch {
            _userFetchInfo.value = ResponseState.Loading
            _userFetchInfo.value = fetchAccountInfo()
        }
    }


    /**
     * Reads the last tunnel once, maps its state and reads the saved expiry date, then publishes
     * Success. When CONNECTED, getIp only launches its own IO coroutine and is not awaited. This
     * leaves _uiTunnelState untouched.
     */
    fun initHomeState() {  //update home state
        viewModelScope.launch {
            _uiState.value = HomeUIState.Loading
            val lastTunnel = getLastTunnel()
            val tunnelState = lastTunnel?.state
            val tunnelUiState = uiTunnelState(tunnelState)
            val expireDate = ICSOpenVPNApplication.appPref.getUserExpiredDate()

            if (tunnelUiState == UiTunnelState.CONNECTED) {
                getIp()
            }
            _uiState.value = HomeUIState.Success(tunnelUiState, expireDate)
        }
    }

    /**
     * Unregisters the callback added in init so the tunnel manager no longer references this
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        tunnelManager.removeOnPropertyChangedCallback(tunnelObserver)
    }


    /**
     * Exhaustive over the enum plus null: null means there is no last tunnel (NOT_CONFIGURED),
     * DOWN becomes DISCONNECTED, TOGGLE becomes CONNECTING and UP becomes CONNECTED.
     */
    private fun uiTunnelState(state: Tunnel.State?): UiTunnelState {
        return when (state) {
            null -> {
                UiTunnelState.NOT_CONFIGURED
            }
            Tunnel.State.DOWN -> {
                UiTunnelState.DISCONNECTED
            }

            Tunnel.State.TOGGLE -> {
                UiTunnelState.CONNECTING
            }

            Tunnel.State.UP -> {
                UiTunnelState.CONNECTED
            }


        }
    }


    private fun getLastTunnel(): ObservableTunnel? {
        return tunnelManager.lastUsedTunnel
    }

    /**
     * A null tunnel yields NOT_CONFIGURED.
     */
    fun updateTunnelState(tunnel: ObservableTunnel?) {
        _uiTunnelState.value = uiTunnelState(tunnel?.state)
    }

    /**
     * Runs on IO. coroutineScope makes failures of any children launched by fetchAccountInfoBody
     * surface here as exceptions. Any Exception becomes Error with code "UNKNOWN" and falls back
     * to "Unknown error" when there is no message.
     */
    private suspend fun fetchAccountInfo(): ResponseState {
        return withContext(Dispatchers.IO) {
            val appPref = ICSOpenVPNApplication.appPref
            val appToken = appPref.getUserToken()
            val networkService = ICSOpenVPNApplication.get().networkService

            try {
                coroutineScope {
                    fetchAccountInfoBody(appPref, networkService, appToken)
                }
            } catch (e: Exception) {
                ResponseState.Error(e.message ?: "Unknown error", "UNKNOWN")
            }
        }
    }

    /**
     * Only Success goes further into handleSuccess. Every other variant becomes an Error with its
     * own code string.
     */
    internal suspend fun handleAccountResult(
        result: ResultWrapper<InfoAccountBaseResponse>,
        appPref: AppPref,
        networkService: Api,
        appToken: String
    ): ResponseState {
        return when (result) {
            is ResultWrapper.Success -> {
                handleSuccess(result, appPref, networkService, appToken)
            }


            is ResultWrapper.Error -> {
                // A null message becomes "Error response", and the HTTP-style code is passed on as
                // text.
                ResponseState.Error(result.message ?: "Error response", result.code.toString())
            }

            is ResultWrapper.NetworkError -> {
                // Keeps the first four words, e.g. "Unable to resolve host api: No address" gives
                // "Unable to resolve host". A null message makes short null, and the template then
                // prints "Network error: null".
                val short = result.exception.message?.split(" ")?.take(4)?.joinToString(" ")
                ResponseState.Error("Network error: $short", "NETWORK_ERR")
            }

            is ResultWrapper.UnknownError -> {
                ResponseState.Error(
                    "Unexpected error: ${result.throwable.localizedMessage}",
                    "UNKNOWN_ERR"
                )
            }
        }
    }

    /**
     * Order matters: the expiry date is saved and the tariff history stored before the
     * subscription check, so both are kept even for expired accounts. Exceptions from the API
     * calls here are not caught and reach the catch in fetchAccountInfo.
     */
    private suspend fun handleSuccess(
        result: ResultWrapper.Success<InfoAccountBaseResponse>,
        appPref: AppPref,
        networkService: Api,
        appToken: String
    ): ResponseState {
        val infoAccountBaseResponse = result.data
        // The server sends seconds and this converts to milliseconds, e.g. 1700000000 becomes
        // 1700000000000. A missing value becomes 0, which fails the active check below.
        val timeExpired = (infoAccountBaseResponse.info.expiryDate ?: 0L) * 1000

        appPref.saveUserExpiredDate(timeExpired)

        val history = networkService.getAccountHistoryTariffs("Bearer $appToken")
            .data?.data

        if (history != null) {
            ICSOpenVPNApplication.database.historyTariffDao()
                .insertAll(*history.toTypedArray())
        }


        // Check active
        val isSubscriptionActive = timeExpired > 0 && timeExpired > System.currentTimeMillis()
        if (!isSubscriptionActive) {
            // Code "401" marks an expired or missing subscription, and the message falls back to
            // an empty string.
            return ResponseState.Error(infoAccountBaseResponse.errorMessage ?: "", "401")
        }

        val listServiceResponse = networkService.getVpnList("Bearer $appToken")
        val listService = listServiceResponse.data?.data

        // A null or empty list stops here, before any configuration request.
        if (listService.isNullOrEmpty()) {
            return ResponseState.Error(
                infoAccountBaseResponse.errorMessage ?: "",
                "EMPTY_VPN_LIST"
            )
        }

        // If no last used service, save one
        if (appPref.getLastUsedService() == 0) {
            // Zero means no service is chosen yet, so the last element of the server list becomes
            // the default.
            listService.lastOrNull()?.let { appPref.saveLastUsedService(it.id) }
        }
        return fetchWGConfigs(listService)

    }


    /**
     * Reads the DAO on the calling thread, then hands it and this ViewModel to fetchIp on IO. It
     * returns at once.
     */
    fun getIp() {

        val configDao = ICSOpenVPNApplication.database.configDao()
        viewModelScope.launch(Dispatchers.IO) {
            fetchIp(configDao, this@MainViewModel)
        }
    }

    /**
     * Fire-and-forget: stopWgTunnels runs on IO and callers are not told when it finishes.
     */
    fun stopWG() {
        viewModelScope.launch(Dispatchers.IO) {
            stopWgTunnels()
        }
    }

    /**
     * Returns Success even when no configuration could be fetched. The sync is skipped for an
     * empty result because syncConfigs would otherwise mark every stored row for deletion.
     */
    private suspend fun fetchWGConfigs(listService: List<ConfigEntity>): ResponseState {
        return withContext(Dispatchers.IO) {
            val appPref = ICSOpenVPNApplication.appPref
            val appToken = appPref.getUserToken()
            val configDao = ICSOpenVPNApplication.database.configDao()
            val networkService = ICSOpenVPNApplication.get().networkService

            val semaphore = Semaphore(3) // Max 3 concurrent requests
            try {
                val configurations = coroutineScope {
                    fetchConfigs(
                        listService,
                        semaphore,
                        networkService,
                        appToken,
                        configDao
                    )
                }

                if (configurations.isNotEmpty()) {
                    syncConfigs(configurations, configDao)
                }

                ResponseState.Success
            } catch (e: Exception) {
                ResponseState.Error(e.message ?: "Unknown error", "")
            }
        }
    }

    /**
     * Refreshes the configuration of the last-used service only. It updates the stored row, then
     * either replaces a same-named tunnel or creates and imports a new one.
     */
    suspend fun fetchWGConfig(): ResponseState {
        return withContext(Dispatchers.IO) {
            val appPref = ICSOpenVPNApplication.appPref
            val appToken = appPref.getUserToken()
            val dao = ICSOpenVPNApplication.database.configDao()
            val currentId = appPref.getLastUsedService()
            try {
                val networkService = ICSOpenVPNApplication.get().networkService


                val response =
                    networkService.getWGConfiguration(
                        "Bearer $appToken",
                        hashMapOf(
                            "server_id" to currentId
                        )
                    )

                val wgConfig = response.data

                // Validate response
                if (response.errors || wgConfig == null) {
                    SentryLogcatAdapter.w("TAG", "Invalid response or empty data for ID $currentId")
                    // An invalid or empty response is logged and reported as Success, and nothing
                    // is changed.
                    return@withContext ResponseState.Success
                }

                // Log or check if config has changed
                val oldConfig = dao.getByServerID(currentId)
                if (oldConfig?.configuration != wgConfig) {
                    Log.d("WG", "Config changed for server $currentId")
                }

                // Storage is updated before the tunnel work, so the table keeps the new text even
                // if parsing below throws.
                dao.updateConfigIfDifferent(currentId, wgConfig)
                val wgConfigBytes = wgConfig.toByteArray(StandardCharsets.UTF_8)
                // Prepare and import WG tunnel safely
                val wgTunnelName = wgConfig.replace(" ", "")
                val tunnelManager = ICSOpenVPNApplication.tunnelManager

                val existingTunnel = tunnelManager.getTunnels()
                    .firstOrNull { it.name == wgTunnelName }

                if (existingTunnel != null) {
                    // This scope is not tied to viewModelScope, so the replacement continues after
                    // onCleared. Success is returned without waiting for it.
                    CoroutineScope(Dispatchers.Main).launch {
                        importTunnelConfig(
                            tunnelManager,
                            existingTunnel,
                            wgTunnelName,
                            wgConfigBytes,
                            wgConfig
                        )
                    }
                } else {
                    // Config.parse throws on malformed text. The catch below turns that into Error
                    // with an empty code.
                    val config =
                        Config.parse(ByteArrayInputStream(wgConfigBytes))
                    val newTunnel =
                        tunnelManager.create(wgTunnelName, config)
                    TunnelImporter.importTunnel(
                        wgTunnelName,
                        wgConfig,
                        FetchWGConfigListener(tunnelManager, newTunnel),
                        FetchWGConfigDone,
                    )


                }
                ResponseState.Success
            } catch (e: Exception) {
                ResponseState.Error(e.message.toString(), "")
            }
        }
    }


    /**
     * Diffs by id. For example, stored ids {1,2,3} and server ids {2,3,4}, where 3 differs, give:
     * insert 4, delete 1, update 3, and 2 is left alone. The writes run in the order insert,
     * delete, update, as separate DAO calls.
     */
    suspend fun syncConfigs(
        serverList: List<ConfigEntity>,
        dao: ConfigDAO
    ) {
        val dbList = dao.getAll()

        val dbMap = dbList.associateBy { it.id }
        val serverMap = serverList.associateBy { it.id }

        val toInsert = serverList.filter { it.id !in dbMap }
        val toDelete = dbList.filter { dbItem -> dbItem.id !in serverMap }
        val toUpdate = serverList.filter { serverItem ->
            val dbItem = dbMap[serverItem.id]
            dbItem != null && !serverItem.isEqualTo(dbItem)  // use your own equality check
        }

        // Log what’s being changed

        if (toInsert.isNotEmpty()) {
            Log.d("SYNC", "To Insert: ${toInsert.map { it.id to it.vpnName }}")
        }
        if (toDelete.isNotEmpty()) {
            Log.d("SYNC", "To Delete: ${toDelete.map { it.id to it.vpnName }}")
        }

        if (toUpdate.isNotEmpty()) {
            // Builds log lines only. For configuration, the changed-field entry embeds both the
            // old and the new text.
            val updatedList = toUpdate.map { serverItem ->
                val old = dbMap[serverItem.id]
                val changedFields = mutableListOf<String>()

                if (old?.vpnName != serverItem.vpnName) changedFields.add("vpnName")
                if (old?.country != serverItem.country) changedFields.add("country")
                if (old?.type != serverItem.type) changedFields.add("type")
                if (old?.configuration != serverItem.configuration) {
                    changedFields.add("configuration \n${old?.configuration}" + "\n${serverItem.configuration}" + "\n")
                }
                if (old?.ip != serverItem.ip) changedFields.add("ip")
                if (old?.isPro != serverItem.isPro) changedFields.add("isPro")

                "${serverItem.id} changed fields: $changedFields"
            }
            Log.d("SYNC", "To Update: $updatedList")
        }

        if (toInsert.isNotEmpty()) dao.insertAll(toInsert)
        if (toDelete.isNotEmpty()) dao.deleteAll(toDelete)
        if (toUpdate.isNotEmpty()) dao.updateAll(toUpdate)
    }

    /**
     * Acts as a toggle. With 5 selected, choosing 5 again sets the selection to 0 and leaves the
     * last-used service as it is. Choosing 7 saves 7 as both last-used and selected. The start
     * time is saved in both cases.
     */
    fun saveSelectedService(vpn: ConfigEntity) {
        val pref = ICSOpenVPNApplication.appPref
        val selectedService = pref.getSelectedService()


        val idToSave = if (selectedService == vpn.id) {
            0
        } else {
            pref.saveLastUsedService(vpn.id)
            vpn.id
        }
        pref.saveSelectedService(idToSave)
        pref.saveLastStartTime(System.currentTimeMillis())
    }


    //----------tunnel control logic
    fun turnOffLastTunnel() {
        // Runs turnOffLastTunnelNow in viewModelScope, so it is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
            turnOffLastTunnelNow()
        }

    }

    /**
     * Spaces are stripped from the server name before comparing, e.g. "Best Server" becomes
     * "BestServer". A null best server never matches, so null is emitted. StateFlow drops a value
     * equal to the current one, so the same server twice in a row reaches collectors once.
     */
    fun findBestServerAndTurnOn() {
        viewModelScope.launch {
            val bestServer = withContext(Dispatchers.IO) { loadBestServer() }
            val currentTunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel

            val isBestServerUp = (currentTunnel?.name == bestServer?.vpnName?.replace(" ", "") &&
                    currentTunnel?.state == Tunnel.State.UP)

            if (isBestServerUp) {
                _bestServer.value = null
            } else {
                _bestServer.emit(bestServer)
            }
        }

    }


    /**
     * Runs upTunnelAndObserve with this ViewModel in viewModelScope.
     */
    fun upTunnel(lastUsedTunnel: ObservableTunnel) {
        viewModelScope.launch {
            upTunnelAndObserve(lastUsedTunnel, this@MainViewModel)
        }
    }

    // Могут быть новым значением
    internal val _handshakeState = MutableStateFlow<Instant?>(null)
    /**
     * Cleared on network loss and before a tunnel is replaced in importTunnelConfig.
     */
    val handshakeState: StateFlow<Instant?> = _handshakeState


    /**
     * Loops until cancelled. Each pass takes the newest handshake across all peers, counting a
     * missing peer as 0, then waits pollIntervalMillis. Statistics errors and 0 values emit
     * nothing. For example, peers at 0 and 1700000000000 emit that instant.
     */
    private fun observeHandshakeWithRetry(pollIntervalMillis: Long = 3000L): Flow<Instant> = flow {
        while (true) {
            // poll the latest handshake of the last used tunnel
            val latestHandshake = try {
                ICSOpenVPNApplication.tunnelManager.lastUsedTunnel?.getStatisticsAsync()?.let { stats ->
                    stats.peers().maxOfOrNull { key -> stats.peer(key)?.latestHandshakeEpochMillis() ?: 0L }
                }
            } catch (e: Exception) {
                null
            }
            if (latestHandshake != null && latestHandshake > 0L) {
                emit(Instant.ofEpochMilli(latestHandshake))
            }
            delay(pollIntervalMillis)
        }
    }


    /**
     * Every emission re-runs initHomeState, and the handshake value itself is unused. Each call
     * starts another endless poller, so calling it twice doubles the polling.
     */
    fun startObservingHandshake() {
        viewModelScope.launch {
            observeHandshakeWithRetry()
                .collect { handshake ->

                    initHomeState()
                }
        }
    }

    /**
     * The old tunnel is set DOWN and deleted before a new one with the same name is created, with
     * 300 ms between. After import, the first callback brings the new tunnel UP on Main, and the
     * second is a no-op.
     */
    private suspend fun importTunnelConfig(
        manager: TunnelManager,
        existingTunnel: ObservableTunnel,
        name: String,
        configBytes: ByteArray,
        configData: String
    ) {
        _handshakeState.emit(null)
        manager.setTunnelState(existingTunnel, Tunnel.State.DOWN)
        manager.delete(existingTunnel)
        delay(300)
        val config = ByteArrayInputStream(configBytes).let { Config.parse(it) }
        val newTunnel = manager.create(name, config)
        TunnelImporter.importTunnel(
            name, configData,
            { CoroutineScope(Dispatchers.Main).launch { manager.setTunnelState(newTunnel, Tunnel.State.UP) } },
            { }
        )
    }

    /**
     * An extension on the caller's scope, so the async children belong to it. Requests go out in
     * id order with at most as many in flight as the semaphore allows. awaitAll keeps that sorted
     * order.
     */
    private suspend fun CoroutineScope.fetchConfigs(
        listService: List<ConfigEntity>,
        semaphore: Semaphore,
        api: Api,
        appToken: String,
        dao: ConfigDAO
    ): List<ConfigEntity> {
        return listService.sortedBy { it.id }.map { item ->
            async {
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
                        // Prefers the stored row so that its other fields survive and only
                        // configuration is replaced. The server item is used only for ids not yet
                        // stored.
                        dao.getByServerID(item.id)?.copy(configuration = data)
                            ?: item.copy(configuration = data)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }.awaitAll().filterNotNull()
    }
}
