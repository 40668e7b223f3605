/*
 * Declares the VPN backend's Retrofit endpoints as suspending calls, each taking an Authorization
 * header from the caller except registration and login. Several paths are declared twice. One form
 * returns the parsed body, so Retrofit throws HttpException on a non-2xx status. The other form
 * returns Response, so the caller can read the status code and error body itself.
 */
package com.galrevia.web3vpn.net

import com.galrevia.web3vpn.net.data.AuthBaseResponse
import com.galrevia.web3vpn.net.data.BalanceBaseResponse
import com.galrevia.web3vpn.net.data.BaseResponse
import com.galrevia.web3vpn.net.data.ConfigResponse
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import com.galrevia.web3vpn.net.data.NetworkBaseResponse
import com.galrevia.web3vpn.net.data.TariffHistoryWrapperList
import com.galrevia.web3vpn.net.data.TariffWrapperList
import com.galrevia.web3vpn.net.data.WrapDataList

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface Api {

    /**
     * Calls the same path as getAccountInfoRequest, but an HTTP failure arrives as a thrown
     * exception rather than as a Response.
     */
    @Deprecated("")
    @GET("v1/account/info")
    suspend fun getAccountInfo(@Header("Authorization") auth: String): InfoAccountBaseResponse

    @GET("v1/account/info")
    suspend fun getAccountInfoRequest(@Header("Authorization") auth: String): Response<InfoAccountBaseResponse>

    @GET("v1/account/balance")
    suspend fun getAccountBalance(@Header("Authorization") auth: String): BalanceBaseResponse

    @GET("v1/account/balance")
    suspend fun getAccountBalanceResponse(@Header("Authorization") auth: String): Response<BalanceBaseResponse>

    @Deprecated(message = "")
    @GET("v1/tariffs")
    suspend fun getListTariff(@Header("Authorization") auth: String): BaseResponse<TariffWrapperList>

    @GET("v1/tariffs")
    suspend fun getListTariffRequest(@Header("Authorization") auth: String): Response<BaseResponse<TariffWrapperList>>

    @GET("v1/servers")
    suspend fun getVpnList(@Header("Authorization") auth: String): BaseResponse<WrapDataList>

    /**
     * The query string fixes the request to the first 500 records; getAccountHistoryTariffsRequest
     * sends neither parameter and parses into NetworkBaseResponse.
     */
    @GET("v1/account/tariffs?limit=500&offset=0")
    suspend fun getAccountHistoryTariffs(@Header("Authorization") auth: String): BaseResponse<TariffHistoryWrapperList>

    @GET("v1/account/tariffs")
    suspend fun getAccountHistoryTariffsRequest(@Header("Authorization") auth: String): Response<NetworkBaseResponse<TariffHistoryWrapperList>>

    @POST("v1/wireguard/config")
    suspend fun getWGConfiguration(@Header("Authorization") auth: String, @Body body: HashMap<String, Int>): ConfigResponse

    @POST("v1/tariffs/purchase")
    suspend fun buyTariff(@Header("Authorization") auth: String, @Body body: HashMap<String, Int>): BaseResponse<String>

    /**
     * Sends no header and no body; the new number comes back in RegisterBaseResponse.
     */
    @POST("v1/auth/register")
    suspend fun registerAccount(): Response<RegisterBaseResponse>

    @POST("v1/auth/login")
    suspend fun authWithSerialNumber(@Body body: AuthBody): Response<AuthBaseResponse>
}
