package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The upload server's API. */
interface ApiService {
    /** Reads the document at [path], relative to the client's base URL ("" is the base itself). */
    @GET
    fun getDocument(@Url path: String): Call<ResponseBody>
}
