/*
 * Shows the stored account while it has no tariff and lets the user re-check it. Tapping the
 * status container calls getAccountInfo, and the resulting userFetchInfo states spin an icon while
 * Loading and re-read the stored account on any other state. Account display and the log-out and
 * buy buttons come from the helpers shared with AccountBottomSheet.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.databinding.BottomSheetGreatingBinding
import com.galrevia.web3vpn.debouncedOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Shown while the account has no tariff: the account, a check of its state, log out and buy.
 * Closes itself on AuthViewModel.closeGreetBottomSheet.
 */
class GreetingBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetGreatingBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetGreatingBinding.inflate(inflater, container, false)
        showAccount()
        binding.containerCheckStatus.setOnClickListener(debouncedOnClickListener { viewModel.getAccountInfo() })
        setUpAccountButtons(binding.buttonLogoutAccount, binding.buttonBuyLicenseActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Its own child coroutine, so it listens alongside the userFetchInfo collector; any
            // emitted value dismisses the sheet.
            launch { viewModel.closeGreetBottomSheet.collect { dismissAllowingStateLoss() } }
            viewModel.userFetchInfo.collect { state ->
                if (state == ResponseState.Loading) {
                    // Each Loading state restarts the looping rotation; any other state, success
                    // or error, stops it and shows what the preferences now hold.
                    binding.rotateImage.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.loop_rotate))
                } else {
                    binding.rotateImage.clearAnimation()
                    showAccount()
                }
            }
        }
    }

    private fun showAccount() {
        showStoredAccount(binding.licenseCodeActivity, binding.deviceCodeSubtitleText, binding.accountBalanceSubtitleText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
