package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every server call for JSON, the form the server API answers in. */
class RequestInterceptor : Interceptor {
    /**
     * header() replaces any Accept header the caller set rather than adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
