package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName

/** The login answer of an Xtream server: its user_info block says whether the account is valid. */
class UserAuthModelClass {
    @SerializedName("user_info")
    val userAuth: UserAuth? = null

    class UserAuth {
        /**
         * Stays 0 when the answer has no auth key, because Gson leaves missing fields at their
         * defaults.
         */
        val auth: Int = 0
        val status: String? = null
        @SerializedName("exp_date")
        val expDate: String? = null
        @SerializedName("max_connections")
        val maxConnections: String? = null
    }
}
