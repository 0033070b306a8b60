/*
 * Fetches the signed-in account's categories, streams, catch-up archive and XMLTV guide from its
 * server, and returns each outcome as a ResultState instead of throwing. Category and stream
 * lookups share the private call helper. It turns a type into a player_api action, sends the
 * LoginPrefs credentials on the io dispatcher and hands the JSON reply to a reader. The guide path
 * downloads a whole document and splits it per channel with readXmltv. getRedirectedUrl answers
 * through a listener on OkHttp's callback thread, and errorMessageRes turns a Failure's throwable
 * into a string resource.
 */
package repositories

import app.common.DispatcherProvider
import app.helper.ProfileHelper
import app.mapper.ResponseMapper
import app.network.BasicHTTPDataSourceImpl
import app.network.ConnectionHelper
import app.query.AppPrefs
import app.query.LoginPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.CategoryResponse
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.StreamResponse
import com.velbevel.hulkxtream.R
import android.util.Xml
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import profile.ProfileItemListener
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The signed-in account's content on its server (player_api.php), with the url, username and
 * password of the login preferences (LoginPrefs).
 */
class RemoteRepository(
    val mapper: ResponseMapper,
    val dispatchers: DispatcherProvider,
    val dataSource: BasicHTTPDataSourceImpl,
    val connectionHelper: ConnectionHelper,
    val profileHelper: ProfileHelper
) {

    /** The categories of [type] ("live", "movie" or "series"). */
    suspend fun getCategories(type: String): ResultState<ArrayList<CategoryModel>> =
        call(categoryAction(type)) { json ->
            mapper.map(json, Array<CategoryResponse>::class.java).mapTo(ArrayList()) { it.toModel(type) }
        }

    /** The streams of [type] ("live", "movie" or "series"). */
    suspend fun getStreams(type: String): ResultState<ArrayList<StreamDataModel>> =
        call(streamAction(type)) { json ->
            mapper.map(json, Array<StreamResponse>::class.java).mapTo(ArrayList()) { it.toModel(type) }
        }

    /**
     * The programme guide of the saved EPG url ("epg_url"), else of the account's xmltv.php, as
     * the external listings of each channel id.
     */
    suspend fun getXmltvEpg(): ResultState<HashMap<String, ArrayList<EpgListing>>> =
        withContext(dispatchers.io) {
            try {
                // A saved epg_url takes priority; only when it is empty is the account's xmltv.php
                // url built from the LoginPrefs url, username and password.
                val epgUrl = AppPrefs.getString("epg_url", "")
                // toHttpUrl throws IllegalArgumentException when the saved server url is empty or
                // malformed, and the catch below turns that into a Failure.
                val url = epgUrl.ifEmpty {
                    (LoginPrefs.prefs?.getString("url", "") ?: "").toHttpUrl().newBuilder()
                        .addPathSegment("xmltv.php")
                        .addQueryParameter("username", LoginPrefs.prefs?.getString("username", "") ?: "")
                        .addQueryParameter("password", LoginPrefs.prefs?.getString("password", "") ?: "")
                        .build().toString()
                }
                // The whole guide is held in memory as one String before parsing, so download and
                // parse errors both end as a Failure.
                ResultState.Success(readXmltv(dataSource.download(url)))
            } catch (e: Exception) {
                ResultState.Failure(e)
            }
        }

    /** Each <programme> of an XMLTV document, by its channel attribute. */
    private fun readXmltv(xml: String): HashMap<String, ArrayList<EpgListing>> {
        val listings = HashMap<String, ArrayList<EpgListing>>()
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        // These two values carry state across parser events: a programme start tag opens them,
        // title and desc fill the open listing, and the programme end tag stores the listing and
        // clears it. A title or desc met while no listing is open is ignored.
        var channel: String? = null
        var listing: EpgListing? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "programme" -> {
                        // A programme without a channel attribute leaves channel null, and that
                        // listing is dropped at its end tag.
                        channel = parser.getAttributeValue(null, "channel")
                        listing = EpgListing().apply {
                            isExternalEpg = true
                            externalStartTimeStamp = parser.getAttributeValue(null, "start")
                            externalStopTimeStamp = parser.getAttributeValue(null, "stop")
                        }
                    }
                    "title" -> listing?.title = parser.nextText()
                    "desc" -> listing?.description = parser.nextText()
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") {
                // For example, two <programme channel="a"> elements give listings["a"] two
                // entries, in document order.
                if (channel != null && listing != null) {
                    listings.getOrPut(channel) { ArrayList() }.add(listing)
                }
                listing = null
            }
        }
        return listings
    }

    /**
     * The archived programmes the server at [url] keeps for the stream [streamId] (player_api.php
     * get_simple_data_table); title and description stay Base64 as the server sends them.
     */
    suspend fun getCatchUpList(streamId: String, url: String): ResultState<ArrayList<EpgListing>> =
        withContext(dispatchers.io) {
            try {
                // Unlike call, this request goes to the caller's url rather than the saved login
                // url, while the credentials still come from LoginPrefs.
                val json = dataSource.playerApi(
                    url,
                    mapOf(
                        "username" to (LoginPrefs.prefs?.getString("username", "") ?: ""),
                        "password" to (LoginPrefs.prefs?.getString("password", "") ?: ""),
                        "action" to "get_simple_data_table",
                        "stream_id" to streamId
                    )
                )
                val listings = ArrayList<EpgListing>()
                val answer = Gson().fromJson(json, JsonObject::class.java)
                // A missing or non-array epg_listings gives an empty Success. Array items that are
                // not objects are skipped.
                answer?.get("epg_listings")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { item ->
                    if (!item.isJsonObject) return@forEach
                    val o = item.asJsonObject
                    // A key that is absent, JSON null, an object or an array reads as null.
                    // Numbers and booleans come back as their string form.
                    fun text(key: String): String? = o.get(key)?.takeIf { it.isJsonPrimitive }?.asString
                    listings.add(EpgListing().apply {
                        title = text("title")
                        description = text("description")
                        start = text("start")
                        end = text("end")
                    })
                }
                ResultState.Success(listings)
            } catch (e: Exception) {
                ResultState.Failure(e)
            }
        }

    /**
     * Follows the redirects of [urlString] and hands the final URL to [listener] once the server
     * answers (after this returns); when the request fails, [urlString] itself.
     */
    fun getRedirectedUrl(urlString: String, listener: ProfileItemListener) {
        try {
            // Request.Builder().url throws IllegalArgumentException for a url OkHttp cannot parse,
            // which the catch below handles before any request is made.
            DetailRequests.client.newCall(Request.Builder().url(urlString).build()).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // it.request is the request behind the final response, so after any redirects
                    // the client followed it carries the last url. use closes the response body.
                    response.use { listener.onItemSelected(it.request.url.toString()) }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Network failures fall back to the url as given, so the listener is called on
                    // every path.
                    listener.onItemSelected(urlString)
                }
            })
        } catch (e: IllegalArgumentException) {
            // Here the listener runs synchronously, before this method returns, unlike the two
            // callback paths.
            listener.onItemSelected(urlString)
        }
    }

    /** The message for a failed call: no connection, or a server answer that can't be used. */
    fun errorMessageRes(error: Throwable): Int =
        when (error) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                R.string.please_check_internet_connection
            else -> R.string.error_server_internal
        }

    /**
     * read runs inside the try, so mapping errors in the reader also become a Failure instead of
     * escaping to the caller.
     */
    private suspend fun <T> call(action: String, read: (String) -> T): ResultState<T> =
        withContext(dispatchers.io) {
            try {
                val json = dataSource.playerApi(
                    LoginPrefs.prefs?.getString("url", "") ?: "",
                    mapOf(
                        "username" to (LoginPrefs.prefs?.getString("username", "") ?: ""),
                        "password" to (LoginPrefs.prefs?.getString("password", "") ?: ""),
                        "action" to action
                    )
                )
                ResultState.Success(read(json))
            } catch (e: Exception) {
                ResultState.Failure(e)
            }
        }

    /**
     * Every type other than "live" or "series" falls to the vod action; for example, both "movie"
     * and a misspelt type send get_vod_categories.
     */
    private fun categoryAction(type: String): String =
        when (type) {
            "live" -> "get_live_categories"
            "series" -> "get_series_categories"
            else -> "get_vod_categories"
        }

    /**
     * Same fallback as categoryAction: "series" maps to get_series, and every other type except
     * "live" maps to get_vod_streams.
     */
    private fun streamAction(type: String): String =
        when (type) {
            "live" -> "get_live_streams"
            "series" -> "get_series"
            else -> "get_vod_streams"
        }
}
