package com.velbevel.devplayer.activities

import android.os.Bundle
import android.webkit.WebView
import app.databinding.AddHeaderBinding
import app.ui2.ClickHandler2
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Shows a web page inside the app: the address in the "url" extra, when one is given. */
class WebViewActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val header = AddHeaderBinding.bind(findViewById(R.id.includeHeader))
        header.titleText.text = getString(R.string.sport_guides)
        header.backIcon.setOnClickListener(ClickHandler2(10, this))
        // Without a "url" extra, the WebView stays empty.
        intent.getStringExtra(EXTRA_URL)?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
