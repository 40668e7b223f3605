package com.galrevia.web3vpn.activities

import androidx.lifecycle.withStarted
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
            // Waits until the screen is started, since the greeting sheet can't be shown after
            // its state is saved.
            activity.withStarted { activity.handleFetchError() }
        } else if (value is ResponseState.Success) {
            activity.enqueuePingWorker()
        }
    }
}
