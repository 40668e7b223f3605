/*
 * Checks how safeApiCall, reached through an AuthViewModel, maps Retrofit responses to
 * ResultWrapper. The cases are a success without a body, error bodies with and without field
 * errors, a body that is not JSON, and an IOException. Each lambda builds the Response itself, so
 * no network is involved.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResultWrapper
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private val model = AuthViewModel()

    /**
     * safeApiCall suspends, so runBlocking waits for its result on the test thread.
     */
    private fun call(response: () -> Response<String>) = runBlocking { model.safeApiCall { response() } }

    private fun errorBody(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun successWithoutBodyIsAnErrorWithItsCode() {
        // A 200 with a null body still becomes an Error, and it keeps code 200.
        assertEquals(ResultWrapper.Error(200, "Empty response"), call { Response.success<String>(null) })
    }

    @Test
    fun errorBodiesGiveTheirMessage() {
        val simple = call { Response.error(404, errorBody("""{"message":"Account not found"}""")) } as ResultWrapper.Error
        assertEquals(404, simple.code)
        assertEquals("Account not found", simple.message)
        val detailed = call { Response.error(422, errorBody("""{"message":"Invalid","errors":{"number":["too short"]}}""")) }
            as ResultWrapper.Error
        assertEquals("Invalid", detailed.message)
        // With an errors object, the message is available both at the top level and inside the
        // parsed errors.
        assertEquals("Invalid", detailed.errors!!.message)
        // A body that is not JSON falls back to Unknown error.
        assertEquals("Unknown error", (call { Response.error(500, errorBody("")) } as ResultWrapper.Error).message)
    }

    @Test
    fun ioFailureIsANetworkError() {
        // A thrown IOException becomes NetworkError, not Error.
        assertTrue(call { throw IOException("refused") } is ResultWrapper.NetworkError)
    }
}
