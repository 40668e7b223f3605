/*
 * Shows the stored account in a bottom sheet and refreshes it through AuthViewModel. The sheet
 * requests account info when its view is created, shows a loader while the request is Loading, and
 * re-reads the preferences on Success. showStoredAccount, setUpAccountButtons and logOut are
 * shared with GreetingBottomSheet, so both sheets render the account and its log-out and buy
 * buttons the same way.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.activities.AuthActivity
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.databinding.BottomSheetAccountBinding
import com.galrevia.web3vpn.debouncedOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The account: its number with a QR image, device name, balance and expiry; copy, log out, buy.
 */
class AccountBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws once _binding is
     * cleared.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the other sheets observe and trigger the same request states.
     */
    private val viewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetAccountBinding.inflate(inflater, container, false)
        showAccount()
        // Copies the account number as currently displayed, that is, whatever showAccount last
        // wrote.
        binding.containerCode.setOnClickListener(debouncedOnClickListener {
            Util.copyClipboard(requireContext(), binding.licenseCodeActivity.text.toString())
        })
        setUpAccountButtons(binding.buttonLogoutAccount, binding.buttonBuyLicenseActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is tied to the view's lifecycle and starts before the request below, so it
        // sees the states that request produces.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userFetchInfo.collect { state ->
                binding.loadDateView.root.visibility = if (state == ResponseState.Loading) View.VISIBLE else View.GONE
                if (state == ResponseState.Success) showAccount()
            }
        }
        viewModel.getAccountInfo()
    }

    private fun showAccount() {
        showStoredAccount(binding.licenseCodeActivity, binding.deviceCodeSubtitleText, binding.accountBalanceSubtitleText)
        // The QR image encodes the number written just above, so it is regenerated each time
        // showAccount runs.
        binding.accountQrImage.setImageBitmap(Util.generateBitmap(binding.licenseCodeActivity.text.toString()))
        val expiry = ICSOpenVPNApplication.appPref.userExpiredDate
        // Zero or a negative value, as left by logOut, shows the fallback text instead of a date.
        binding.licenseExpiredText.text = if (expiry > 0) Util.formatDate(expiry) else "Tariff not found"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/** Shows the stored account's number, device name and balance. */
internal fun showStoredAccount(number: TextView, deviceName: TextView, balance: TextView) {
    val appPref = ICSOpenVPNApplication.appPref
    number.text = appPref.userSerial.orEmpty()
    deviceName.text = appPref.userCodeName.orEmpty()
    // A missing balance shows as "$0.0"; a stored 12.5 shows as "$12.5".
    balance.text = "$${appPref.userBalance ?: 0f}"
}

/** The account sheets' buttons: log out, and open the purchase sheet. */
internal fun Fragment.setUpAccountButtons(logOutButton: View, buyButton: View) {
    logOutButton.setOnClickListener(debouncedOnClickListener { logOut() })
    buyButton.setOnClickListener(debouncedOnClickListener {
        // The purchase sheet goes on the parent fragment manager, beside this sheet rather than
        // inside it.
        BuySubscribeBottomSheet().show(parentFragmentManager, BuySubscribeBottomSheet.TAG)
    })
}

/**
 * Forgets the stored account and opens the login screen as a new task.
 */
internal fun Fragment.logOut() {
    val appPref = ICSOpenVPNApplication.appPref
    // A null serial reads back as an empty number in showStoredAccount, and an expiry of 0 as
    // "Tariff not found".
    appPref.saveUserToken(null)
    appPref.saveUserSerial(null)
    appPref.saveUserExpiredDate(0L)
    startActivity(Intent(requireContext(), AuthActivity::class.java).apply {
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back cannot
        // return to the signed-in screens.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    })
}
