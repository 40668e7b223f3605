/*
 * Lists the account's tariff purchases under its stored number. The header is read from
 * preferences once per view, and each list that tariffHistoryFlow emits replaces the adapter's
 * contents.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.adapter.TariffHistoryAdapter
import com.galrevia.web3vpn.databinding.BottomSheetHistoryTariffBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The account's tariff purchases, from the database.
 */
class HistoryBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetHistoryTariffBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()
    /**
     * A fragment field, so the adapter survives view recreation; each new view attaches it again.
     */
    private val historyAdapter = TariffHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetHistoryTariffBinding.inflate(inflater, container, false)
        // An absent serial shows as an empty header.
        binding.accountNumberTitleTextView.text = ICSOpenVPNApplication.appPref.userSerial.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection stops when the view is
            // destroyed.
            viewModel.tariffHistoryFlow.collect { historyAdapter.submitList(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
