package com.galrevia.web3vpn.net.data

import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.data.TariffHistoryEntity
import com.galrevia.web3vpn.data.TariffListEntity
import com.google.gson.annotations.SerializedName

/** The "data" object of the tariff list answer. */
data class TariffWrapperList(@SerializedName("data") val data: List<TariffListEntity>?)

/** The "data" object of the purchase history answer. */
data class TariffHistoryWrapperList(@SerializedName("data") val data: List<TariffHistoryEntity>?)

/** The "data" object of the server list answer. */
data class WrapDataList(@SerializedName("data") val data: List<ConfigEntity>?)

/** The "data" object of the login answer. */
data class AuthModel(@SerializedName("token") val token: String)

/** The error that an Event carries. */
data class Error(@SerializedName("additional") val additional: String?)
