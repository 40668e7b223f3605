/*
 * Shows the WireGuard server list from the view model, lets the user search it by country, sort it
 * and pick a server, then brings that server's tunnel up and finishes the host activity with the
 * server id. The serviceList collector builds currentVpnList with selection flags. A tap, or a
 * best-server emission, goes through onItemClick, which stores configWG and calls startOrStopWG.
 * That method either asks for VPN consent through GrantPermissionsActivity, toggles the last used
 * tunnel, or calls importTunnel. configWG must be set by onItemClick before startOrStopWG or
 * onActivityResult read it.
 */
package com.galrevia.web3vpn.fragments

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrevia.web3vpn.MainViewModelFactory
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.SortType
import com.galrevia.web3vpn.VpnUiModel
import com.galrevia.web3vpn.activities.MainViewModel
import com.galrevia.web3vpn.adapter.WGAdapter
import com.galrevia.web3vpn.api.GrantPermissionsActivity
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.databinding.VpnProfileListBinding
import com.galrevia.web3vpn.wg.TunnelImporter
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the click listener that the WGAdapter it creates calls for each row tap.
 */
class WGProfileFragment : Fragment(), WGAdapter.OnItemClickListener {

    private var _binding: VpnProfileListBinding? = null
    internal lateinit var viewModel: MainViewModel
    internal var listAdapter: WGAdapter? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!
    private var REQUEST_CODE = 1
    private var REQUEST_CODE_WG = 2
    /**
     * Reading it before the first onItemClick throws UninitializedPropertyAccessException.
     */
    private lateinit var configWG: ConfigEntity
    private var progressDialog: ProgressDialog? = null

    private var mPermissionView: View? = null
    private var mPermReceiver: ActivityResultLauncher<String>? = null

    /**
     * The full, unfiltered list; search results are derived from it without replacing it, so
     * clearing the query restores every row.
     */
    internal var currentVpnList: List<VpnUiModel> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, MainViewModelFactory(requireContext()))[MainViewModel::class.java]

        // registerForActivityResult must run before the fragment starts, so it is done here; below
        // API 33 mPermReceiver stays null and the banner click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerPermissionReceiver()
        }
    }


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun registerPermissionReceiver() {
        mPermReceiver = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            checkForNotificationPermission(requireView())
        }
    }


    /**
     * Shows the notification banner only while the permission is missing; the request's callback
     * calls back here so the banner hides once it is granted.
     */
    private fun checkForNotificationPermission(v: View) {
        mPermissionView = v.findViewById(R.id.notification_permission)
        // Below API 33 notifications need no runtime permission.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            requireActivity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        mPermissionView?.visibility = if (hasPermission) View.GONE else View.VISIBLE
        mPermissionView?.setOnClickListener {
            mPermReceiver?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VpnProfileListBinding.inflate(inflater, container, false)
        val root = binding.root

        // repeatOnLifecycle stops both collectors when the view leaves STARTED and restarts them
        // on return, so binding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends and would
                // otherwise block the other flow.
                launch {
                    // The empty message checks the list before null-configuration entries are
                    // dropped: with 3 servers of which 1 has no configuration, the message stays
                    // hidden and 2 rows show.
                    viewModel.serviceList.collect { servers ->
                        binding.serverNotFountTextView.visibility = if (servers.isEmpty()) View.VISIBLE else View.GONE

                        val selectedId = ICSOpenVPNApplication.appPref.selectedService

                        currentVpnList = servers
                            .filter { it.configuration != null }
                            .map { VpnUiModel(it, it.id == selectedId) }

                        // Replaces whatever search-filtered list is shown with the full list.
                        listAdapter?.submitData(currentVpnList)
                    }
                }

                launch {
                    // A non-null best server is handled exactly like a user tap.
                    viewModel.bestServer.collect { service ->
                        service?.let { onItemClick(it) }
                    }
                }
            }
        }



        // Gets root passed in because requireView is not available until onCreateView returns.
        checkForNotificationPermission(root)


        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = WGAdapter(this@WGProfileFragment)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerWg.layoutManager = layoutManager
        binding.recyclerWg.itemAnimator = null
        binding.recyclerWg.adapter = listAdapter

        binding.choseBestServer.setOnClickListener {
            viewModel.findBestServerAndTurnOn()
        }


        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed, lower-cased with Locale.ROOT and matched as a substring of the country,
                // e.g. " Ger " becomes "ger" and matches "Germany"; a null country never matches a
                // non-empty query.
                val query = s?.toString()?.trim()?.lowercase(Locale.ROOT) ?: ""
                val filteredList = if (query.isEmpty()) {
                    currentVpnList
                } else {
                    currentVpnList.filter {
                        val country = it.config.country ?: ""
                        country.lowercase(Locale.ROOT).contains(query)
                    }
                }
                listAdapter?.submitData(filteredList)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.filterImage.setOnClickListener {
            showSortMenu(it)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    /**
     * REQUEST_CODE and 890 both start the import of configWG, REQUEST_CODE_WG brings the last
     * tunnel down, and any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setWGResult(configWG.id)
        }

        if (requestCode == REQUEST_CODE_WG && resultCode == RESULT_OK) {
            stopWG()
        }

        if (requestCode == 890 && resultCode == RESULT_OK) {
            setWGResult(configWG.id)
        }
    }

    private fun startOrStopWG() {
        // prepare returns an intent only when VPN consent is still missing;
        // GrantPermissionsActivity is started instead, and its result comes back under code 890.
        val intent = GoBackend.VpnService.prepare(requireContext())
        if (intent != null) {
            startActivityForResult(Intent(requireContext(), GrantPermissionsActivity::class.java), 890)
        } else {
            val tunnelManager = ICSOpenVPNApplication.tunnelManager
            val lastUsedTunnel = tunnelManager.lastUsedTunnel
            // Tunnel names are the vpnName with spaces removed, the same rule importTunnel uses,
            // e.g. "US East" becomes "USEast".
            val name = configWG.vpnName?.replace(" ", "")
            if (lastUsedTunnel != null && lastUsedTunnel.name == name) {
                // Toggles the tunnel: DOWN becomes UP, and any other state becomes DOWN.
                val newState = if (lastUsedTunnel.state == Tunnel.State.DOWN) Tunnel.State.UP else Tunnel.State.DOWN
                CoroutineScope(Dispatchers.IO).launch {
                    tunnelManager.setTunnelState(lastUsedTunnel, newState)
                }
                // The activity finishes only when the tunnel is being brought up, and it does not
                // wait for the IO coroutine to apply the new state.
                if (newState == Tunnel.State.UP) {
                    activity?.setResult(RESULT_OK, intent)
                    activity?.finish()
                }
            } else {
                // No last tunnel, or one with another name, so the selected config is imported or
                // reused.
                setWGResult(configWG.id)
            }
        }
    }

    private fun stopWG() {
        // Brings the last used tunnel down; does nothing when there is none.
        lifecycleScope.launch {
            val tunnelManager = ICSOpenVPNApplication.tunnelManager
            val lastUsedTunnel = tunnelManager.lastUsedTunnel
            lastUsedTunnel?.apply {
                tunnelManager.setTunnelState(this, Tunnel.State.DOWN)

            }
        }
    }

    private fun importTunnel(configWG: ConfigEntity) {
        lifecycleScope.launch {
            val config = configWG.configuration!!
            val stream = ByteArrayInputStream(config.toByteArray(StandardCharsets.UTF_8))
            try {
                // Fails early on an invalid configuration
                Config.parse(stream)
                val newConfig: ByteArray = config.toByteArray(StandardCharsets.UTF_8)
                val newName = configWG.vpnName!!.replace(" ", "")

                val tunnelManager = ICSOpenVPNApplication.tunnelManager
                // Reuses a tunnel that already has this name instead of creating a duplicate.
                val existingTunnel = tunnelManager.getTunnels().find { it.name == newName }

                if (existingTunnel != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        tunnelManager.setTunnelState(existingTunnel, Tunnel.State.UP)
                        // Waits one second and then checks the state, finishing with the server id
                        // only if the tunnel reports UP; otherwise the screen stays open with no
                        // result.
                        delay(1000)

                        val tunnelState = tunnelManager.getTunnelState(existingTunnel)
                        if (tunnelState == Tunnel.State.UP) {
                            val resultIntent = Intent()
                            resultIntent.putExtra("serverId", configWG.id)
                            activity?.setResult(RESULT_OK, resultIntent)
                            activity?.finish()
                        }
                    }
                    return@launch
                }

                val parsed = Config.parse(ByteArrayInputStream(newConfig))
                // The first lambda passed to TunnelImporter brings the new tunnel up on the main
                // thread, and the second hides the dialog and finishes with RESULT_OK and the
                // server id.
                val tunnel = tunnelManager.create(newName, parsed)
                TunnelImporter.importTunnel(newName, config, {
                    CoroutineScope(Dispatchers.Main).launch {
                        tunnelManager.setTunnelState(tunnel, Tunnel.State.UP)
                    }
                }, {
                    hideDialog()
                    val resultIntent = Intent()
                    resultIntent.putExtra("serverId", configWG.id)
                    activity?.setResult(RESULT_OK, resultIntent)
                    activity?.finish()
                })
            } catch (e: Exception) {
                // An invalid configuration or a failed import returns RESULT_CANCELED, so Home
                // does not take the server as connected.
                hideDialog()
                val resultIntent = Intent()
                resultIntent.putExtra("serverId", configWG.id)
                activity?.setResult(RESULT_CANCELED, resultIntent)
                activity?.finish()
            }
        }
    }

    /**
     * Posts the dismissal to the main thread so callers on other threads can use it.
     */
    internal  fun hideDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Imports the stored configWG.
     */
    private fun setWGResult(serverId: Int) {
        importTunnel(configWG)
    }


    override fun onItemClick(vpn: ConfigEntity) {
        // Set before startOrStopWG, because that method and any later activity result read it.
        configWG = vpn

        // Marks only the row whose id matches the tapped server; the full list is submitted even
        // while a search query is active.
        currentVpnList = currentVpnList.map { item ->
            item.copy(isSelected = item.config.id == vpn.id)
        }

        viewModel.saveSelectedService(vpn)
        listAdapter?.submitData(currentVpnList)

        startOrStopWG()
    }


    private fun showSortMenu(anchor: View) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.inflate(R.menu.sort_filter)

        // valueOf throws IllegalArgumentException if the stored string is not a SortType name.
        val savedOption = SortType.valueOf(ICSOpenVPNApplication.appPref.sortType)

        val checkId = when (savedOption) {
            SortType.PING_ASC -> R.id.sort_ping_asc
            SortType.PING_DESC -> R.id.sort_ping_desc
            SortType.ALPHA_ASC -> R.id.sort_alpha_asc
            SortType.ALPHA_DESC -> R.id.sort_alpha_desc
        }

        // Pre-checks the menu entry matching the saved sort order.
        popup.menu.findItem(checkId)?.isChecked = true

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_ping_asc -> listAdapter?.setSortType(SortType.PING_ASC)
                R.id.sort_ping_desc -> listAdapter?.setSortType(SortType.PING_DESC)
                R.id.sort_alpha_asc -> listAdapter?.setSortType(SortType.ALPHA_ASC)
                R.id.sort_alpha_desc -> listAdapter?.setSortType(SortType.ALPHA_DESC)
            }
            // Returning true marks the click as consumed.
            true
        }

        popup.show()
    }


}
