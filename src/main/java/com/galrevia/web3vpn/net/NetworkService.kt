/*
 * Builds the app's Retrofit Api with an OkHttp client that gives up connecting after 15 seconds
 * and waiting for a response after 30, and with Gson to turn JSON bodies into the response types.
 */
package com.galrevia.web3vpn.net

import android.content.Context
import com.galrevia.web3vpn.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the app's API; the base URL is the server_url setting.
 */
class NetworkService(private val context: Context) {
    fun retrofitService(): Api {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Each call makes a new client and Retrofit, and Retrofit rejects a base URL that does not
        // end in a slash.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.server_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
