/*
 * Shows a bottom sheet of three fixed texts (terms, what's new and problem reporting), filled from
 * string resources each time its view is created.
 */
package com.galrevia.web3vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrevia.web3vpn.databinding.BottomSheetBeforeAuthBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Information before login: terms and conditions, what's new, reporting a problem.
 */
class InfoBeforeAuthBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding stays a local, not a field, because nothing touches these views after this
        // method returns.
        val binding = BottomSheetBeforeAuthBinding.inflate(inflater, container, false)
        binding.termsTextView.setText(R.string.terms_condition)
        binding.whatsNewTextView.setText(R.string.whats_new_vpn_text)
        binding.reportProblemTextView.setText(R.string.report_problem)
        return binding.root
    }
}
