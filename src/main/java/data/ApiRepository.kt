package data

import android.content.Context
import mapper.ModelMapper
import network.NetworkHelper
import okhttp3.OkHttpClient

/**
 * Repository the activity injector builds for the stream pop-up menus: the shared api client, a
 * mapper, the application context and the network helper.
 */
class ApiRepository(
    val apiService: OkHttpClient,
    val modelMapper: ModelMapper,
    val context: Context,
    val networkHelper: NetworkHelper
)
