/*
 * Runs the home screen of a WireGuard VPN client: it shows the subscription end date, connection
 * status, public IP or ping text, and live traffic and elapsed time, and it starts or stops the
 * tunnel held in ICSOpenVPNApplication.tunnelManager.lastUsedTunnel. State arrives from
 * MainViewModel and AuthViewModel flows, some collected inline and some by collector classes that
 * are handed this activity so they can reach its internal members. User actions go through click
 * handlers and activity-result launchers, which save selectedService and lastStartTime in
 * ICSOpenVPNApplication.appPref before calling startWG. The timer loop then reads lastStartTime
 * back each second, and onStop ends it by clearing timerActive.
 */
package com.galrevia.web3vpn.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.galrevia.web3vpn.CheckVpnStateWorker
import com.galrevia.web3vpn.HomeUIState
import com.galrevia.web3vpn.MainViewModelFactory
import com.galrevia.web3vpn.PingWorker
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.VpnForegroundService
import com.galrevia.web3vpn.api.GrantPermissionsActivity
import com.galrevia.web3vpn.bottom_sheets.AccountBottomSheet
import com.galrevia.web3vpn.bottom_sheets.GreetingBottomSheet
import com.galrevia.web3vpn.bottom_sheets.HistoryBottomSheet
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.bottom_sheets.SettingsBottomSheet
import com.galrevia.web3vpn.databinding.ActivityHomeBinding
import com.galrevia.web3vpn.wg.QuantityFormatter
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elderex.vpn.NetworkManager

class HomeActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; every observer and click handler reads views through it, so none
     * may run before that assignment.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Built through MainViewModelFactory with the application context rather than by delegate, and
     * assigned before any observe call reads its flows.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * Lazily created by the viewModels() delegate on first access and scoped to this activity.
     */
    internal val activityViewModel: AuthViewModel by viewModels()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before the loading calls and the observe* calls below, because all of
        // them dereference this lateinit property.
        mainViewModel = ViewModelProvider(this, MainViewModelFactory(applicationContext)).get(MainViewModel::class.java)
        // The two loading requests are issued before the collectors are attached below.
        mainViewModel.getAccountInfo()
        mainViewModel.initHomeState()

        observeUiState()
        observeNetworkState()
        observeFetchInfo()
        observeConfigService()

        observeTariffBuy()
        observeHandshake()
        observePing()
        setupClickListeners()
    }

    /**
     * Launchers are created as field initializers so that registration happens before the activity
     * reaches STARTED, as the Activity Result API requires. On RESULT_OK, this one performs the
     * same steps as the direct-connect branch of onStartConnectClick.
     */
    private val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            resetTimer()
            val appPref = ICSOpenVPNApplication.appPref
            // Copies lastUsedService into selectedService, so syncConnectionUiState later sees a
            // non-zero selection.
            appPref.saveSelectedService(appPref.lastUsedService)
            // Saved before startWG so the first timer tick counts from this moment.
            appPref.saveLastStartTime(System.currentTimeMillis())
            startWG()
        }
    }
    /**
     * A RESULT_OK from the server list is treated as an already connected tunnel, so only the UI,
     * the IP refresh, the timer and the monitor service are started here.
     */
    private val selectServerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setConnectedUi()
            // The IP lookup is deferred by 500 ms on the main looper rather than run immediately.
            Handler(Looper.getMainLooper()).postDelayed({ mainViewModel.getIp() }, 500)
            startTimerLoop()
            startVpnMonitorService()
        }
    }
    /**
     * Runs on every return to the screen: it rechecks notification permission, refreshes the IP,
     * rebuilds the buttons from the real tunnel state and restarts the timer that onStop halted.
     */
    override fun onResume() {
        super.onResume()
        checkNotificationPermission()
        mainViewModel.getIp()
        syncConnectionUiState()
        startTimerLoop()
    }
    override fun onStop() {
        super.onStop()
        // The running loop sees this flag at its next check, at most about one second later, and
        // exits.
        timerActive = false
        // Dismissed here so the dialog reference does not stay attached to a stopped screen.
        permissionDialog?.dismiss()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }
    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection is cancelled at onStop and restarted at onStart, so the label only
            // changes while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState.collect { state ->
                    when (state) {
                        is HomeUIState.Loading -> {
                            binding.licenseExpiredText.text = "Loading..."
                        }

                        is HomeUIState.Error -> {
                            binding.licenseExpiredText.text = state.message
                            showGreetingIfNeeded()
                        }

                        is HomeUIState.Success -> {
                            handleUiSuccess(state)
                        }
                    }
                }
            }
        }
    }

    internal fun handleUiSuccess(state: HomeUIState.Success) {
        val subscriptionEndDate = state.subscriptionEndDate
        // A null, zero or negative end date all count as no subscription; for example, 0 shows
        // "Tariff not found" and the greeting.
        val hasValidSubscription = subscriptionEndDate != null && subscriptionEndDate > 0

        if (hasValidSubscription) {
            activityViewModel.triggerCloseGreetBottomSheet()
            // The non-null assertion cannot fail here, because hasValidSubscription already
            // checked for null.
            binding.licenseExpiredText.text = Util.formatDate(subscriptionEndDate!!)
        } else {
            showGreetingIfNeeded()
            binding.licenseExpiredText.text = "Tariff not found"
        }
    }
    private fun observeNetworkState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.networkState.collect(NetworkStateCollector(this@HomeActivity))
            }
        }
    }

    /**
     * Internal, so code elsewhere in the module, such as the network collector, can call it.
     */
    internal fun handleNetworkAvailable() {
        binding.noInternetContainer.visibility = View.GONE
        val lastUsedTunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel
        // A null tunnel gives a null state, which is not UP, so the status falls to disconnected.
        val connected = lastUsedTunnel?.state == Tunnel.State.UP
        val status = if (connected) {
            // "Connected" needs both an UP tunnel and NetworkManager not reporting a
            // disconnection.
            if (!NetworkManager.isDisconnected(applicationContext)) {
                getString(R.string.connected_status)
            } else {
                getString(R.string.disconnected_status)
            }
        } else {
            getString(R.string.disconnected_status)
        }
        binding.connectStatusTextView.text = status
    }
    internal fun handleNetworkUnavailable() {
        binding.noInternetContainer.visibility = View.VISIBLE
        binding.connectStatusTextView.text = getString(R.string.disconnected_status)
    }
    /**
     * This collector is not wrapped in repeatOnLifecycle, so it keeps running while stopped until
     * the scope is destroyed; an error waits for the next start to show the greeting.
     */
    private fun observeFetchInfo() {
        lifecycleScope.launch {
            mainViewModel.userFetchInfo.filterNotNull().collect(FetchInfoCollector(this@HomeActivity))
        }
    }

    internal fun handleFetchError() {
        val appPref = ICSOpenVPNApplication.appPref
        // Uses the cached expiry: while the stored date is still in the future, fetch errors show
        // no greeting. An expiry equal to now counts as expired, which matches the strict
        // comparison in isSubscriptionActive.
        if (appPref.userExpiredDate <= System.currentTimeMillis()){
        showGreetingIfNeeded()
        }

    }
    /**
     * Each call enqueues a new one-time PingWorker request, so repeated null handshakes queue
     * repeated work.
     */
    internal fun enqueuePingWorker() {
        val pingRequest = OneTimeWorkRequest.Builder(PingWorker::class.java).build()
        WorkManager.getInstance(applicationContext).enqueue(pingRequest)
    }

    private fun observeConfigService() {
        // Like observeFetchInfo, this collector has no repeatOnLifecycle wrapper and keeps
        // collecting while stopped until lifecycleScope is destroyed.
        lifecycleScope.launch {
            mainViewModel.configServiceFlow.collect(HomeConfigCollector(this@HomeActivity))
        }
    }

    private fun observeTariffBuy() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewModel.tariffBuy.collect(TariffBuyCollector(this@HomeActivity))
            }
        }
    }
    private fun observeHandshake() {
        lifecycleScope.launch {
            // Also collected without repeatOnLifecycle. A null handshake enqueues a ping, and any
            // other value switches the UI to connected and refreshes the IP.
            mainViewModel.handshakeState.collect { handshake ->
                if (handshake == null) {
                    enqueuePingWorker()
                } else {
                    setConnectedUi()
                    mainViewModel.getIp()
                }
            }
        }
    }
    private fun observePing() {
        // LiveData delivers only while this activity is at least STARTED, and it removes the
        // observer on destroy.
        mainViewModel.getPing().observe(this) { ping ->
            binding.ipAddressTextView.text = ping
        }
    }
    private fun setupClickListeners() {
        binding.vpnContainer.setOnClickListener {
            onVpnContainerClick()
        }
        binding.buttonStartConnect.setOnClickListener {
            onStartConnectClick()
        }
        binding.buttonDisconnect.setOnClickListener {
            onDisconnectClick()
        }
        // All three sheets share the tag that showGreetingIfNeeded checks, so while any of them is
        // open the greeting is suppressed.
        binding.accountImageButton.setOnClickListener { showBottomSheet(AccountBottomSheet(), "LayerBottomSheet") }
        binding.settingsImageButton.setOnClickListener { showBottomSheet(SettingsBottomSheet {}, "LayerBottomSheet") }
        binding.licenseContainer.setOnClickListener { showBottomSheet(HistoryBottomSheet(), "LayerBottomSheet") }
    }
    private fun onVpnContainerClick() {
        if (isSubscriptionActive()) {
            selectServerLauncher.launch(Intent(this, MainActivity::class.java))
        } else {
            showGreetingIfNeeded()
        }
    }
    private fun onStartConnectClick() {
        val appPref = ICSOpenVPNApplication.appPref
        val vpnIntent = GoBackend.VpnService.prepare(applicationContext)
    
        // Открываем список серверов если ни один не выбран и нет активного VPN-разрешения
        if (appPref.selectedService == 0 && vpnIntent != null) {
            selectServerLauncher.launch(Intent(this, MainActivity::class.java))
        } else if (!isSubscriptionActive()) {
            showGreetingIfNeeded()
        } else if (vpnIntent != null) {
            // vpnIntent != null означает, что приложение ещё не получило системное разрешение.
            vpnPermissionLauncher.launch(Intent(applicationContext, GrantPermissionsActivity::class.java))
        } else {
            // vpnIntent == null: разрешение уже выдано, сразу подключаемся
            resetTimer()
            appPref.saveSelectedService(appPref.lastUsedService)
            appPref.saveLastStartTime(System.currentTimeMillis())
            startWG()
            // Only this direct-connect branch starts CheckVpnStateWorker.
            CheckVpnStateWorker.start(applicationContext)
        }
    }
    private fun onDisconnectClick() {
        // The UI is switched to disconnected right after the call, without waiting for the tunnel
        // state to change.
        mainViewModel.turnOffLastTunnel()
        setDisconnectedUi()
        mainViewModel.getIp()
    }
    private fun showGreetingIfNeeded() {
        val fragmentManager = supportFragmentManager
        val existingSheet = fragmentManager.findFragmentByTag("LayerBottomSheet")
        // A null result means no sheet with this tag is showing; any sheet under the tag, greeting
        // or not, blocks a new greeting.
        if (existingSheet == null) {
            val greeting = GreetingBottomSheet()
            // showNow commits synchronously, so a second call straight afterwards finds this sheet
            // and does not add a duplicate.
            greeting.showNow(fragmentManager, "LayerBottomSheet")
        }
    }

    internal fun setConnectedUi() {
        binding.buttonStartConnect.visibility = View.GONE
        binding.buttonDisconnect.visibility = View.VISIBLE
        binding.connectStatusTextView.text = getString(R.string.connected_status)
        binding.containerSpeed.visibility = View.VISIBLE
        resetConnectionStats()
    }

    fun setDisconnectedUi() {
        binding.buttonStartConnect.visibility = View.VISIBLE
        binding.buttonDisconnect.visibility = View.GONE
        binding.connectStatusTextView.text = getString(R.string.disconnected_status)
        // INVISIBLE rather than GONE keeps the speed container's space in the layout.
        binding.containerSpeed.visibility = View.INVISIBLE
        resetConnectionStats()
    }
    private fun resetConnectionStats() {
        binding.connectTimeTextView.text = "00:00:00"
        // Uses the same blank placeholder that updateStats writes when no peer statistics are
        // available.
        binding.downloadCapacityTextView.text = "         "
        binding.uploadCapacityTextView.text = "         "
    }
    private fun showBottomSheet(sheet: DialogFragment, tag: String) {
        sheet.show(supportFragmentManager, tag)
    }
    private fun isSubscriptionActive(): Boolean {
        val appPref = ICSOpenVPNApplication.appPref
        return appPref.userExpiredDate > System.currentTimeMillis()
    }

    private fun syncConnectionUiState() {
        val appPref = ICSOpenVPNApplication.appPref
        // Read before launching; the coroutine then checks the live tunnel state, and both must
        // hold to show the connected UI.
        val selectedService = appPref.selectedService
        lifecycleScope.launch {
            val tunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel
            if (selectedService != 0 && tunnel?.state == Tunnel.State.UP) {
                setConnectedUi()
            } else {
                setDisconnectedUi()
            }
        }
    }
    private fun startWG () {
        val tunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel
        // When lastUsedTunnel is null, no tunnel is raised, but the UI, IP and timer steps below
        // still run.
        if (tunnel != null) {
            mainViewModel.upTunnel(tunnel)
        }
        setConnectedUi()
        mainViewModel.getIp()
        startTimerLoop()
        startVpnMonitorService()
    }
    private fun resetTimer() {
        // Only clears the label; the next tick recomputes the time from lastStartTime, which
        // callers save right after this.
        binding.connectTimeTextView.text = "00:00:00"
    }
    /**
     * Shared by every loop started by startTimerLoop; clearing it ends each loop at its next
     * check.
     */
    internal var timerActive = false
    private fun startTimerLoop() {
        timerActive = true
        // lifecycleScope runs on the main dispatcher, so this loop is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            while (timerActive) {
                updateStats()
                delay(1000)
            }
        }
    }
    private suspend fun updateStats() {
        // Returns without touching the labels when there is no tunnel or it is not UP, so the last
        // shown values stay.
        val tunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel ?: return
        if (tunnel.state != Tunnel.State.UP) return

        val stats = tunnel.getStatisticsAsync()
        // Statistics are read only for the first configured peer, matched by its public key.
        val publicKey = tunnel.config?.peers?.get(0)?.publicKey
        val peer = publicKey?.let { stats.peer(it) }

        val rx = peer?.let { QuantityFormatter.formatBytes(it.rxBytes) }
        val tx = peer?.let { QuantityFormatter.formatBytes(it.txBytes) }
        val startTime = ICSOpenVPNApplication.appPref.lastStartTime

        // A start time of 0 is treated as never started.
        val time = if (startTime == 0L) {
            "00:00:00"
        } else {
            val timeNowInMs = System.currentTimeMillis()
            val difference = timeNowInMs - startTime
            // Worked example: a difference of 3,725,000 ms gives 3725 s, so ss = 05, mm = 62 % 60
            // = 02 and hh = 01, which shows "01:02:05". Hours wrap at 24, so 90,000 s shows
            // "01:00:00".
            val seconds = difference / 1000
            val ss = twoDigit((seconds % 60).toInt())
            val mm = twoDigit(((seconds / 60) % 60).toInt())
            val hh = twoDigit(((seconds / 3600) % 24).toInt())
            "$hh:$mm:$ss"
        }

        // Views are written on the main thread.
        withContext(Dispatchers.Main) {
            binding.downloadCapacityTextView.text = rx ?: "         "
            binding.uploadCapacityTextView.text = tx ?: "         "
            binding.connectTimeTextView.text = time
        }
    }
    /**
     * Pads single digits, for example 7 becomes "07", while 42 stays "42".
     */
    private fun twoDigit(x: Int) = if (x < 10) "0$x" else "$x"
    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions need no check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val permission = Manifest.permission.POST_NOTIFICATIONS
        val isAlreadyGranted = ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED

        if (!isAlreadyGranted) {
            // After a denial, the rationale dialog sends the user to app settings; otherwise the
            // system prompt is launched, once per screen, since a permanent denial answers at once
            // and resumes this screen again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showPermissionExplanationDialog()
            } else if (!notificationPermissionRequested) {
                notificationPermissionRequested = true
                notificationPermissionLauncher.launch(permission)
            }
        }
    }

    /**
     * Held per activity instance, so a recreated activity may launch the system prompt once more.
     */
    private var notificationPermissionRequested = false
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * Kept so that onStop can dismiss whichever dialog was shown last.
     */
    private var permissionDialog: AlertDialog? = null
    fun showPermissionExplanationDialog() {
        permissionDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.alarm_notification))
            .setMessage(getString(R.string.message_notification_alarm))
            .setPositiveButton(getString(R.string.open_settings)) { _, _ ->
                openAppSettings()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI opens this app's own details page in system settings.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }
    private fun startVpnMonitorService() {
        val serviceIntent = Intent(this, VpnForegroundService::class.java)
        // startForegroundService needs API 26 or later, and Android requires the started service
        // to call startForeground shortly after it starts.
        startForegroundService(serviceIntent)
    }
}
