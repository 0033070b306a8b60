package app.mapper

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Turns the server's JSON answers into the app's models. */
class ResponseMapper {
    /**
     * One Gson instance is reused; Gson is thread-safe, so concurrent calls may share it.
     */
    private val gson = Gson()

    /** An empty answer is a JsonParseException, like a malformed one. */
    fun <T> map(json: String, type: Class<T>): T =
        gson.fromJson(json, type) ?: throw JsonParseException("Empty answer")
}
