/*
 * Buys the selected tariff, sending only its id under the tariff_id key and returning the parsed
 * BaseResponse directly.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BaseResponse

internal suspend fun buyTariffRequest(network: Api, token: String, tariffSelect: TariffListEntity): BaseResponse<String> {
    return network.buyTariff(token, hashMapOf("tariff_id" to tariffSelect.id))
}
