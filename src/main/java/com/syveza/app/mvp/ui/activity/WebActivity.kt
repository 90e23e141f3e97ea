/*
 * Builds its screen in code: a vertical LinearLayout with the inflated title bar on top and a
 * WebView below, then loads the url extra. The back key walks the WebView's own history before it
 * leaves the activity.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TitleBarBinding2

/** A web page under a title bar: extras url and title; token, when given, goes with the page request. */
class WebActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBarBinding2.inflate(layoutInflater)
        titleBar.tvTitle.text = intent.getStringExtra("title")
        titleBar.flTitleBack.setOnClickListener { finish() }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        webView.webViewClient = WebViewClient()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(titleBar.root)
        // Height 0 with weight 1 makes the WebView take all the height the title bar leaves.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // Without a url the page stays blank, but the title bar and back button still work.
        val url = intent.getStringExtra("url") ?: return
        val token = intent.getStringExtra("token")
        // The token goes as an HTTP request header named token on this first load only; pages
        // reached from it are requested without it.
        if (token != null) webView.loadUrl(url, mapOf("token" to token)) else webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
