/*
 * Settings sheet that opens the system VPN settings screen and toggles connecting at boot. Turning
 * the boot switch on first asks GoBackend whether VPN permission is still needed. If it is, the
 * switch is held off, the wanted state is kept in pendingBootSwitchState, and the permission
 * screen is launched. The launcher's result then applies or drops that state, and onResume resyncs
 * the switch from the stored preference.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.databinding.BottomSettingsBinding
import com.galrevia.web3vpn.debouncedOnClickListener
import com.wireguard.android.backend.GoBackend

class SettingsBottomSheet(
    private val onVpnStartRequested: () -> Unit = {}
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "LayerBottomSheet"
    }

    private var _binding: BottomSettingsBinding? = null
    private val binding get() = _binding!!

    private var pendingBootSwitchState: Boolean? = null
    // Set only while setBootSwitchState runs, so the listener can ignore changes made by code.
    private var isBootSwitchChanging = false
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSettingsBinding.inflate(inflater, container, false)

        binding.killSwitchManageContainer.setOnClickListener(debouncedOnClickListener {
            val intent = Intent("android.net.vpn.SETTINGS").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        })

        binding.bootConnection.setOnCheckedChangeListener { _, isChecked ->
            if (isBootSwitchChanging) return@setOnCheckedChangeListener

            val context = requireContext()
            // A null intent means permission is already granted, so the choice is saved directly;
            // turning the switch off is always saved directly.
            val vpnIntent = GoBackend.VpnService.prepare(context)

            if (vpnIntent != null && isChecked) {
                // Keep the switch off until the VPN permission is granted
                pendingBootSwitchState = true
                setBootSwitchState(false)
                onVpnStartRequested()
                vpnPermissionLauncher.launch(vpnIntent)
            } else {
                ICSOpenVPNApplication.appPref.bootStateListener = isChecked
            }
        }

        return binding.root
    }

    // The flag makes the checked-change listener return early, so a programmatic change neither
    // writes the preference nor relaunches the permission request.
    private fun setBootSwitchState(state: Boolean) {
        isBootSwitchChanging = true
        binding.bootConnection.isChecked = state
        isBootSwitchChanging = false
    }

    override fun onResume() {
        super.onResume()
        setBootSwitchState(ICSOpenVPNApplication.appPref.bootStateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Registered as a field initializer, so registration happens while the fragment is being
    // created, before it starts, as the Activity Result API requires.
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            onVpnPermissionGranted()
        } else {
            onVpnPermissionDenied()
        }
    }

    private fun onVpnPermissionGranted() {
        // Acts only if a pending state exists, then updates the switch and the preference
        // together.
        pendingBootSwitchState?.let { targetState ->
            setBootSwitchState(targetState)
            ICSOpenVPNApplication.appPref.bootStateListener = targetState
            pendingBootSwitchState = null
        }
    }

    private fun onVpnPermissionDenied() {
        // The switch stays off and the preference is left unchanged.
        pendingBootSwitchState = null
    }
}
