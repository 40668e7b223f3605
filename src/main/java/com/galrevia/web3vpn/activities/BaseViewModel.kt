/*
 * Gives view models one wrapper for Retrofit calls that turns the outcome into a ResultWrapper
 * instead of throwing exceptions. It runs the call and records the server's Date header as a
 * timestamp in app preferences. A successful body becomes Success, and an error body becomes
 * Error, parsed first as ApiError and then as ApiErrorWithDetails. An IOException becomes
 * NetworkError, and any other Exception becomes UnknownError.
 */
package com.galrevia.web3vpn.activities

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.net.ApiError
import com.galrevia.web3vpn.net.data.ApiErrorWithDetails
import java.io.IOException
import retrofit2.Response

abstract class BaseViewModel : ViewModel() {
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): ResultWrapper<T> =
        try {
            val response = apiCall()
            try {
                // OkHttp header lookup ignores case; a missing header gives null, so no timestamp
                // is saved.
                val serverDateHeader = response.headers()["Date"]
                val serverTimestampMillis: Long? =
                    if (serverDateHeader.isNullOrEmpty()) {
                        null
                    } else {
                        try {
                            // RFC 1123 form, e.g. "Sun, 06 Nov 1994 08:49:37 GMT", parses to
                            // 784111777000 ms; a malformed value falls through to null rather than
                            // failing the call.
                            val parsed =
                                java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                                    .withZone(java.time.ZoneId.of("GMT"))
                                    .parse(serverDateHeader, java.time.Instant::from)
                            parsed.toEpochMilli()
                        } catch (e: Exception) {
                            null
                        }
                    }
                // This runs before the status check, so the timestamp is saved for error responses
                // as well as successful ones.
                serverTimestampMillis?.let { ICSOpenVPNApplication.appPref.saveCurrentTimestamp(it) }

                if (response.isSuccessful) {
                    // A 2xx response with a null body, such as a 204, still becomes Error carrying
                    // the HTTP code and "Empty response".
                    response.body()?.let {
                        ResultWrapper.Success(it)
                    } ?: ResultWrapper.Error(response.code(), "Empty response")
                } else {
                    // string() consumes the error body, so it is read once here and the same text
                    // is parsed twice below.
                    val errorBody = response.errorBody()?.string()
                    // Detailed server error body
                    val apiDetails =
                        try {
                            Gson().fromJson(errorBody, ApiErrorWithDetails::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    // Simple error body, preferred when it parses
                    val simpleError =
                        try {
                            Gson().fromJson(errorBody, ApiError::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    // Order matters: a body that parses as ApiError wins even if it would also
                    // match ApiErrorWithDetails. The detailed message is rewrapped as an ApiError,
                    // so both branches hand callers the same type. A null body makes Gson return
                    // null for both, which ends in "Unknown error".
                    val resolved =
                        when {
                            simpleError != null ->
                                ResultWrapper.Error(
                                    response.code(),
                                    simpleError.message,
                                    simpleError,
                                )
                            apiDetails != null ->
                                ResultWrapper.Error(
                                    response.code(),
                                    apiDetails.message,
                                    ApiError(apiDetails.message, null),
                                )
                            else ->
                                ResultWrapper.Error(
                                    response.code(),
                                    "Unknown error",
                                )
                        }
                    resolved
                }
            } catch (e: IOException) {
                ResultWrapper.NetworkError(e)
            } catch (e: Exception) {
                ResultWrapper.UnknownError(e)
            }
        } catch (e: IOException) {
            ResultWrapper.NetworkError(e)
        } catch (e: Exception) {
            ResultWrapper.UnknownError(e)
        }
}
