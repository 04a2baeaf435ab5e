package info.fenleto.pythonexercises

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows the page whose name the lists send under "info.fenleto.pythonexercises.URL", from the assets. */
class TaskActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl("file:///android_asset/${intent.getStringExtra("info.fenleto.pythonexercises.URL")}.html")
    }
}
