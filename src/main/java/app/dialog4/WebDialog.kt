/*
 * Shows a full-screen dialog whose WebView either loads a site URL or renders board HTML fetched
 * from the API. Callers set the target with getLink, and show() configures the WebView, registers
 * the JavaScript bridge and the intercepting client, and loads it. The WebView never follows links
 * itself: matched deep links go to the DalvoiceCallback handler and all others open through an
 * external ACTION_VIEW intent. dismiss() wipes the page, cache, history and stored link, so each
 * showing needs getLink again.
 */
package app.dialog4

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.api.ApiClient
import app.api.DeepLinkParser
import app.api.AppUtils.DalvoiceCallback
import app.binding.WebDialogLayout
import app.model.BoardResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebDialog(private val activity: Activity) : Dialog(activity) {
    private lateinit var binding : WebDialogLayout
    private var link: String = ""
    /**
     * When null, matched deep links are dropped, though the dialog may still close.
     */
    private var callbackHandler: DalvoiceCallback? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * This reset depends on binding, which exists only after the first show has run onCreate.
     */
    override fun dismiss() {
        super.dismiss()
        link = ""
        binding.webview.loadUrl("about:blank")
        binding.webview.clearCache(true)
        binding.webview.clearHistory()
    }

    /**
     * For example, 12 is sent as {"board_num": "12"}. A successful body swaps the logo for the
     * title and loads the HTML with no base URL. Errors and failures are only logged. Because the
     * callback writes to binding, this must be called after the dialog has been created.
     */
    fun getBoard(boardNum: Int) {
        val fields = HashMap<String, String>()
        fields.put("board_num", boardNum.toString())
        val call = ApiClient.apiService.boardGet(fields)
        call?.enqueue(object : Callback<BoardResponse> {
            override fun onResponse(call: Call<BoardResponse>, response: Response<BoardResponse>) {
                if (response.isSuccessful()) {
                    val tmp = response.body()
                    tmp?.let {
                        binding.tvBoardTitle.visibility = View.VISIBLE
                        binding.ivLogo.visibility = View.GONE
                        binding.tvBoardTitle.text = tmp?.data?.title
                        tmp?.data?.content?.let { binding.webview.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null) }
                    }
                }
            }

            override fun onFailure(call: Call<BoardResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    fun getLink(link: String) {
        this.link = ApiClient.siteUrl(link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebDialogLayout.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        // Back closes the dialog, but taps outside it do not.
        setCanceledOnTouchOutside(false)
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        binding.ibClose.setOnClickListener{
            onCloseClick(it)
        }
    }

    fun setDalvoiceCallBackHandler(handler: DalvoiceCallback?) {
        callbackHandler = handler
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun show() {
        // super.show() comes first because the first call runs onCreate, which creates binding.
        super.show()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.builtInZoomControls = false
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.displayZoomControls = false
        binding.webview.settings.setSupportZoom(false)
        binding.webview.settings.defaultTextEncodingName = "UTF-8"
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.setSupportMultipleWindows(false)
        // Pages call JsBridge.onFinish under this name to close the dialog.
        binding.webview.addJavascriptInterface(JsBridge(), "snailvoice")
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebClient()
        binding.webview.loadUrl(link)

    }

    private inner class JsBridge {
        @JavascriptInterface
        fun onFinish(msg: String?) {
            // JavascriptInterface methods run on a WebView background thread, so the toast and
            // dismiss are posted to the UI thread. A null or empty message closes the dialog
            // without a toast.
            activity.runOnUiThread {
                if (msg != null && msg.length > 0) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    private inner class WebClient : WebViewClient() {

        // App links go to the callback handler; any other URL is opened externally.
        fun loadUrl(url: String): Boolean {
            val deepLink = DeepLinkParser(activity)
            var result = deepLink.checkLink(url)
            // A callback happens only when the host matches case-insensitively and checkLink
            // recognised the URL. A move-web-view type keeps the dialog open, and any other type
            // closes it.
            if (Uri.parse(url).host.equals("www.audiohub.example", ignoreCase = true) && result != null) {
                callbackHandler?.dalvoiceCallBack(result.first, result.second)
                if (result.first != "callback_type_move_web_view")
                    dismiss()
            } else {
                var parseUrl = url
                // Shop URLs are rewritten by linkParamCheck before being handed out.
                if (parseUrl.contains("audiohub.example/shop"))
                   parseUrl = deepLink.linkParamCheck(parseUrl)
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(parseUrl))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, resolution goes by action, data and the
                    // browsable category alone. A failed start, such as no matching app, is only
                    // logged.
                    intent.component = null
                    intent.selector = null
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returning true in every case stops the WebView from loading the link itself.
            return true
        }

        /**
         * The String overload serves older API levels and the request overload newer ones, and
         * both route to loadUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return loadUrl(url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            return loadUrl(url)
        }
    }
}
