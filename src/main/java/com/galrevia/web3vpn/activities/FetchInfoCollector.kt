package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle the fetch result: report errors or enqueue the ping worker on success.
 */
class FetchInfoCollector(private val activity: HomeActivity) : FlowCollector<ResponseState> {

    /**
     * Any state other than Error or Success is ignored here.
     */
    override suspend fun emit(value: ResponseState) {
        if (value is ResponseState.Error) {
            activity.handleFetchError()
        } else if (value is ResponseState.Success) {
            activity.enqueuePingWorker()
        }
    }
}
