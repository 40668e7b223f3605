/*
 * Drives login, registration, account refresh and tariff purchase for the UI, exposing each as a
 * state the screens observe. Public start methods launch in viewModelScope, set a Loading value,
 * then await a private suspend worker that runs on the IO dispatcher, calls the network service
 * and stores the token, key, balance and expiry in the app preferences. An account refresh also
 * writes tariff history to the local database. While the subscription is unexpired, it also diffs
 * the server's VPN configs against the stored ones. Two one-slot shared flows carry
 * fire-and-forget UI events, and the database tariff flows are passed through unchanged.
 */
package com.galrevia.web3vpn.activities

import androidx.lifecycle.viewModelScope
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigDAO
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.data.TariffHistoryEntity
import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.data.isEqualTo
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.ResponseApiState
import com.wireguard.crypto.KeyPair
import io.sentry.android.core.SentryLogcatAdapter
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.conscrypt.Conscrypt

class AuthViewModel : BaseViewModel() {

    /**
     * Holds null until startAuth runs, because the source flow never emits; only the assignments
     * in startAuth change it.
     */
    private val _userAuthState = initStateFlow(sourceFlow())
    val userAuthState: StateFlow<ResponseState?> = _userAuthState.asStateFlow()

    // Flow for getting user account info
    private val _userFetchInfo = initStateFlow(sourceFlow())
    val userFetchInfo: StateFlow<ResponseState?> = _userFetchInfo.asStateFlow()

    private val _userRegisterState = initStateFlow(sourceFlow())
    val userRegisterState: StateFlow<ResponseState?> = _userRegisterState.asStateFlow()


    /**
     * Unlike the three states above, this one starts at Idle rather than null, and only buyTariff
     * writes it.
     */
    private val _buyTariffState = MutableStateFlow<ResponseApiState>(ResponseApiState.Idle)
    val buyTariffState: StateFlow<ResponseApiState> = _buyTariffState


    /**
     * With no replay and one buffer slot, an event sent while nobody collects is dropped. A second
     * event sent before a collector takes the first makes tryEmit return false.
     */
    private val _tariffBuy = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val tariffBuy: SharedFlow<Unit> = _tariffBuy

    fun triggerTariffBuy() {
        _tariffBuy.tryEmit(Unit) // попробовать отправить, но не ждать подписчиков
    }

    /**
     * Same one-slot, no-replay setup as the tariff purchase event above.
     */
    private val _closeGreetBottomSheet = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val closeGreetBottomSheet: SharedFlow<Unit> = _closeGreetBottomSheet

    fun triggerCloseGreetBottomSheet() {
        _closeGreetBottomSheet.tryEmit(Unit) // попробовать отправить, но не ждать подписчиков
    }

    /**
     * Read straight from the application database; the view model adds no filtering or caching.
     */
    val tariffListFlow: Flow<List<TariffListEntity>> = ICSOpenVPNApplication.database
        .tariffListDao()
        .getAllListTariffFlow()

    val tariffHistoryFlow: Flow<List<TariffHistoryEntity>> = ICSOpenVPNApplication.database
        .historyTariffDao()
        .getAllHistoryTariffFlow()

    // State flow that starts empty and mirrors the given source
    private fun <T> initStateFlow(source: Flow<T>): MutableStateFlow<T?> =
        MutableStateFlow<T?>(null).apply {
            // The collector lives as long as viewModelScope. Because the sources here never emit,
            // it only keeps the flow open, and direct writes to value do all the updating.
            viewModelScope.launch {
                source.collect { value = it }
            }
        }

    /**
     * Registers nothing and just suspends in awaitClose, so it emits no values until its collector
     * is cancelled.
     */
    private fun sourceFlow(): Flow<ResponseState> = callbackFlow<ResponseState> {
        awaitClose()
    }.distinctUntilChanged()

    /**
     * Allows at most five concurrent holders. It is public, and fetchAndSyncVpnConfigs passes this
     * view model to fetchVpnConfigs.
     */
    val configSemaphore = Semaphore(5)

    /**
     * Each call launches a new coroutine and earlier ones are not cancelled, so with overlapping
     * calls the last to finish sets the final state.
     */
    fun startAuth(loginWithLicense: String) {
        viewModelScope.launch {
            _userAuthState.value = ResponseState.Loading
            val result = auth(loginWithLicense)
            _userAuthState.value = result
        }
    }

    fun startRegistration() {
        viewModelScope.launch {
            _userRegisterState.value = ResponseState.Loading
            val result = register()
            _userRegisterState.value = result

        }
    }


    fun getAccountInfo() {
        viewModelScope.launch {
            _userFetchInfo.value = ResponseState.Loading
            val result = fetchAccountInfo()
            _userFetchInfo.value = result
        }
    }

    fun buyTariff(tariffSelect: TariffListEntity) {
        viewModelScope.launch {
            _buyTariffState.value = ResponseApiState.Loading
            // Access appPref and networkService from ICSOpenVPNApplication
            val token = "Bearer ${ICSOpenVPNApplication.appPref.userToken}"
            val apiNetworkService = ICSOpenVPNApplication.get().networkService
            // Any exception thrown by the request goes to the failure branch, where its message or
            // a fallback text becomes the Error.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    buyTariffRequest(apiNetworkService, token, tariffSelect)
                }
            }

            // A response counts as a purchase only when data is non-null. On success the account
            // refresh is awaited first, so the state stays Loading until expiry and balance are
            // reloaded, and the refresh's own result is discarded.
            _buyTariffState.value = result.fold(
                { successResponse ->
                    if (successResponse.data == null) {
                        ResponseApiState.Error(
                            successResponse.message ?: "Ошибка при покупке тарифа",
                        )
                    } else {
                        // Update balance after successful tariff purchase
                        fetchAccountInfo()
                        ResponseApiState.Success
                    }
                },
                { throwable ->
                    ResponseApiState.Error(throwable.message ?: "Неизвестная ошибка")
                },
            )
        }
    }

    // Private function to handle authentication
    private suspend fun auth(license: String) =
        withContext(Dispatchers.IO) {
            val appPref = ICSOpenVPNApplication.appPref
            val apiNetworkService = ICSOpenVPNApplication.get().networkService
            // A saved non-empty key is reused, so repeated logins send the same public key.
            // Otherwise a new key pair is generated and its public half is Base64-encoded and
            // saved with a generated code name before any request, so it survives a failed login.
            val userKeyValue =
                appPref.userKey?.takeIf { it.isNotEmpty() } ?: run {
                    // Puts Conscrypt first in the security provider order before the key pair is
                    // created.
                    Security.insertProviderAt(Conscrypt.newProvider(), 1)
                    val generatedPublicKey = KeyPair().publicKey
                    val userKeyString = generatedPublicKey.toBase64()
                    appPref.saveUserCodeName(Util.generatePhrase())
                    appPref.saveUserKey(userKeyString)
                    userKeyString
                }

            val result =
                safeApiCall {
                    authResultRequest(
                        apiNetworkService,
                        license,
                        userKeyValue,
                        appPref,
                    )
                }

            // Error wrappers become ResponseState.Error with the message and the code as text.
            // Network failures go through toNetworkErrorState, and unknown ones get code
            // UNKNOWN_ERR; the tariff step below maps the same way.
            return@withContext when (result) {
                is ResultWrapper.Success -> {
                    val authResponse = result.data
                    // A Success wrapper can still carry an error flag, which is reported with code
                    // ACCOUNT_REQ_ERR.
                    if (authResponse.error) {
                        return@withContext ResponseState.Error(
                            authResponse.errorMessage
                                ?: "Error fetching account data",
                            "ACCOUNT_REQ_ERR",
                        )
                    }
                    // Fetch tariff data
                    when (val tariffResponse = safeApiCall { authTariffResult(apiNetworkService, result.data) }) {
                        is ResultWrapper.Success -> {
                            // Token and license are stored only after both the auth and the tariff
                            // calls succeed, so a failed tariff call leaves the previously saved
                            // token in place.
                            appPref.saveUserToken(authResponse.authModel.token)
                            appPref.saveUserSerial(license)

                            ResponseState.Success
                        }

                        is ResultWrapper.Error ->
                            ResponseState.Error(
                                tariffResponse.message ?: "Error response",
                                tariffResponse.code.toString(),
                            )

                        is ResultWrapper.NetworkError ->
                            tariffResponse.exception.message.toNetworkErrorState()

                        is ResultWrapper.UnknownError ->
                            ResponseState.Error(
                                "Unexpected error: ${tariffResponse.throwable.localizedMessage}",
                                "UNKNOWN_ERR",
                            )
                    }
                }

                is ResultWrapper.Error ->
                    ResponseState.Error(
                        result.message ?: "Error response",
                        result.code.toString(),
                    )

                is ResultWrapper.NetworkError ->
                    result.exception.message.toNetworkErrorState()

                is ResultWrapper.UnknownError ->
                    ResponseState.Error(
                        "Unexpected error: ${result.throwable.localizedMessage}",
                        "UNKNOWN_ERR",
                    )
            }
        }


    private suspend fun register() = withContext(Dispatchers.IO) {
        val appPref = ICSOpenVPNApplication.appPref
        val result = safeApiCall { registerAccount() }
        // The wrapped result is converted together with a SaveUserSerialAction built over appPref.
        return@withContext result.toResponseState(SaveUserSerialAction(appPref))
    }


    private suspend fun fetchAccountInfo() = withContext(Dispatchers.IO) {
        // Access appPref and networkService from ICSOpenVPNApplication
        val appPref = ICSOpenVPNApplication.appPref
        val token = "Bearer ${appPref.userToken}"
        val apiNetworkService = ICSOpenVPNApplication.get().networkService

        // The three requests run concurrently, and the scope returns only after all three finish.
        // History uses runCatching rather than safeApiCall, so its failure just yields no rows.
        val (accountInfo, balance, tariffHistory) = coroutineScope {
            // Fetch account info
            val deferredAccountInfo = async {
                safeApiCall { accountInfoRequest(apiNetworkService, token) }
            }

            // Fetch balance
            val deferredBalance = async { safeApiCall { accountBalanceRequest(apiNetworkService, token) } }

            // Fetch tariff history
            val deferredHistory = async {
                runCatching { apiNetworkService.getAccountHistoryTariffs(token) }
            }

            Triple(deferredAccountInfo.await(), deferredBalance.await(), deferredHistory.await())
        }

        // Handle account info
        if (accountInfo !is ResultWrapper.Success) return@withContext accountInfo.toResponseState { ResponseState.Success }
        // Expiry arrives in seconds and is stored in milliseconds, with a missing value stored as
        // 0; for example, 90 becomes 90000.
        val expiredDate = (accountInfo.data.info.expiryDate ?: 0L) * 1000
        appPref.saveUserExpiredDate(expiredDate)

        // Handle balance
        when (balance) {
            is ResultWrapper.Success -> {
                // Balance is written only when the call succeeds and every nested field is
                // present; otherwise the stored balance is left as it was.
                balance.data?.balanceResponse?.balance?.let { appPref.saveUserBalance(it) }
            }
            
            else -> { /* Ничего не делаем */ }
        }

        // Handle tariff history
        tariffHistory.getOrNull()?.data?.data?.let {
            val historyTariffDao = ICSOpenVPNApplication.database.historyTariffDao()
            // Server rows are inserted as received, and rows already stored are not removed here.
            historyTariffDao.insertAll(*it.toTypedArray())
        }

        // Sync VPN configs only while the subscription is still active
        if (expiredDate > 0L && expiredDate > System.currentTimeMillis()) {
            fetchAndSyncVpnConfigs(token, apiNetworkService)
        }


        // Returned once account info succeeded, whatever happened with balance, history or config
        // sync.
        ResponseState.Success
    }

    private suspend fun fetchAndSyncVpnConfigs(token: String, networkService: Api) {
        try {
            val vpnListResponse = networkService.getVpnList(token)
            val servers = vpnListResponse.data?.data
            // A null or empty server list returns before touching the database, so stored configs
            // are kept rather than wiped.
            if (servers.isNullOrEmpty()) return
            // Running inside coroutineScope means any coroutines started in that scope complete
            // before configs is used.
            val configs = coroutineScope { fetchVpnConfigs(this@AuthViewModel, servers, networkService, token) }
            // An empty result likewise skips syncing, so syncConfigs never receives an empty list
            // from here.
            if (configs.isNotEmpty()) {
                val configDAO = ICSOpenVPNApplication.database.configDao()
                syncConfigs(configs, configDAO)
            }
        } catch (e: Exception) {
            // The exception is logged as a warning and swallowed, so a failed sync does not change
            // the Success returned by fetchAccountInfo.
            SentryLogcatAdapter.w("AuthViewModel", "fetchAndSyncVpnConfigs failed: ${e.message}")
        }
    }




    /**
     * Diffs stored configs against the server list by id. Ids only on the server are inserted, ids
     * only in the database are deleted, and shared ids are updated when isEqualTo returns false.
     * For example, stored ids 1 and 2 against server ids 2 and 3, with 2 changed, give insert 3,
     * delete 1 and update 2.
     */
    suspend fun syncConfigs(serverList: List<ConfigEntity>, dao: ConfigDAO) {
        val dbMap = dao.getAll().associateBy { it.id }
        val serverMap = serverList.associateBy { it.id }

        val toInsert = serverList.filter { it.id !in dbMap.keys } // Новые
        val toDelete = dbMap.values.filter { it.id !in serverMap.keys } // Удаленные
        val toUpdate =
            serverList.filter { server -> dbMap[server.id]?.let { !server.isEqualTo(it) } ?: false }

        // Each DAO call is skipped for an empty list, and inserts run before deletes and updates.
        if (toInsert.isNotEmpty()) dao.insertAll(toInsert)
        if (toDelete.isNotEmpty()) dao.deleteAll(toDelete)
        if (toUpdate.isNotEmpty()) dao.updateAll(toUpdate)
    }


}
