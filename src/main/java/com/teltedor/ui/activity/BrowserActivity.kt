/*
 * Opens a WebView with JavaScript on. open passes url and title as extras, and onCreate shows the
 * title and loads the url. When no title came, the page's own title fills the bar once the page
 * reports it.
 */
package com.teltedor.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.teltedor.databinding.ActivityBrowserBinding
import org.jetbrains.anko.startActivity

/**
 * An H5 page of the app (agreements, price details, rules): the url in a WebView under its title;
 * with no title given, the page's own.
 */
class BrowserActivity : AppCompatActivity() {
    companion object {
        fun open(context: Context, url: String, title: String? = null) {
            // A null title is still put as an extra, so getStringExtra later returns null and the
            // page title is used.
            context.startActivity<BrowserActivity>("url" to url, "title" to title)
        }
    }

    private lateinit var binding: ActivityBrowserBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        binding.tvTitle.text = title
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                if (title.isNullOrEmpty()) binding.tvTitle.text = pageTitle
            }
        }
        // The url extra is required here, and open always supplies it.
        binding.webView.loadUrl(intent.getStringExtra("url")!!)
    }
}
