/*
 * Lets the user pick a tariff from the view model's tariff list, buy it, and follow the purchase
 * state. A loader shows while Loading and the error's message shows on Error. On Success the sheet
 * signals the purchase to the shared view model and closes. The adapter's click callback stores
 * the chosen tariff in selectedTariff, which the buy button reads; with nothing chosen, the button
 * does nothing.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.adapter.TariffAdapter
import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.databinding.BottomSheetBuySubscribeBinding
import com.galrevia.web3vpn.debouncedOnClickListener
import com.galrevia.web3vpn.net.ResponseApiState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Buying a tariff: the tariff list, one selected, bought with AuthViewModel.buyTariff. On success
 * HomeActivity is told through triggerTariffBuy and the sheet closes.
 */
class BuySubscribeBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetBuySubscribeBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()
    private var selectedTariff: TariffListEntity? = null
    /**
     * Each click in the list replaces selectedTariff; the adapter is a fragment field, so it
     * outlives view recreation.
     */
    private val tariffAdapter = TariffAdapter { selectedTariff = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetBuySubscribeBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = tariffAdapter
        binding.buttonBuyLicenseActivity.setOnClickListener(debouncedOnClickListener {
            selectedTariff?.let { viewModel.buyTariff(it) }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A child coroutine, because collect suspends until its flow ends and the purchase
            // collector below must run at the same time.
            launch { viewModel.tariffListFlow.collect { tariffAdapter.submitList(it) } }
            // The state of an earlier purchase is skipped: the sheet acts only on the one it starts.
            viewModel.buyTariffState.drop(1).collect { state ->
                binding.loaderContainer.visibility = if (state == ResponseApiState.Loading) View.VISIBLE else View.GONE
                // The error container shows only for Error; its message goes into the first child,
                // which must be a TextView.
                binding.errorContainer.visibility = if (state is ResponseApiState.Error) View.VISIBLE else View.GONE
                if (state is ResponseApiState.Error) {
                    (binding.errorContainer.getChildAt(0) as TextView).text = state.message
                }
                if (state == ResponseApiState.Success) {
                    // triggerTariffBuy passes the purchase on to the shared view model's other
                    // observers. dismissAllowingStateLoss closes the sheet even if its state was
                    // already saved, where dismiss would throw.
                    viewModel.triggerTariffBuy()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Tag under which setUpAccountButtons shows this sheet.
         */
        const val TAG = "BuySubscribeBottomSheet"
    }
}
