/*
 * Shows a web payment page in a WebView and carries out Google Play in-app purchases when that
 * page's script asks for them through a JavaScript bridge. The page calls onPurchase with a
 * product id. The activity looks up product details, or SKU details where product details are
 * unsupported, and launches the billing flow. Bought purchases, plus any still owned when billing
 * first connects, go into pendingPurchases and are handled one at a time: acknowledge, report to
 * the server, consume, then take the next. purchaseInProgress decides whether an empty queue
 * closes the activity. Links the page opens are routed by ExternalLinkWebViewClient.
 */
package kr.co.rendarix.dalvoice.honey

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.WebViewBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.net.URISyntaxException
import kotlin.jvm.internal.Ref
import kr.co.rendarix.dalvoice.R
import app.model.ApiResponse2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayActivity : AppCompatActivity() {
    private lateinit var binding: WebViewBinding
    /**
     * Built in onCreate. Every use goes through ?., so a call made while it is null is skipped and
     * no callback runs.
     */
    private var billingClient: BillingClient? = null
    // Add state management variables
    private var purchaseInProgress = false
    /**
     * FIFO queue of PURCHASED purchases. It is filled by the startup query and by
     * purchasesUpdatedListener, and drained one item per processNextPurchase call. Each async step
     * in the chain ends by calling processNextPurchase again.
     */
    private val pendingPurchases = ArrayList<Purchase>()

    /**
     * Back always finishes the activity and never steps back through the WebView's history. The
     * toolbar home button reaches this same callback.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // back callback 등록
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        ActivityHelper.onCreate(this)

        var toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        binding.toolbarTitle.setText(2131952433)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setDisplayShowCustomEnabled(false)
            actionBar!!.setDisplayShowTitleEnabled(false)
            actionBar!!.setHomeAsUpIndicator(2131231008)
        }

        // Defaults apply only when there is no intent. When there is one, payType is replaced by
        // the extra, which may be null.
        var itemNum = 0
        var payType: String? = "card"
        if (getIntent() != null) {
            itemNum = getIntent().getIntExtra("itemNum", 0)
            payType = getIntent().getStringExtra("payType")
        }

        // A zero itemNum or a missing payType means there is nothing valid to charge, so the
        // activity is closed.
        if (itemNum == 0 || payType == null) {
            finish()
        }

        val settings = binding.webview.getSettings()
        settings.setJavaScriptEnabled(true) // using javascript
        settings.setBuiltInZoomControls(false) // not using zoom
        settings.setLoadWithOverviewMode(true) // overview mode
        settings.setUseWideViewPort(true) // set wideview
        settings.setDisplayZoomControls(false) // not using zoom view
        settings.setSupportZoom(false) // not using zoom
        settings.setDefaultTextEncodingName("UTF-8") // default encoding
        settings.setJavaScriptCanOpenWindowsAutomatically(true) // js can open windows
        settings.setSupportMultipleWindows(false) // not using multi window
        settings.setDatabaseEnabled(true)
        settings.setDomStorageEnabled(true)
        // The payment page is always fetched fresh rather than from cache, and http content is
        // never mixed into it.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true)
        // The page's script reaches PurchaseJsBridge as window.snailvoice, calling onPurchase(id)
        // to start a purchase and onFinish(msg) to close.
        binding.webview.addJavascriptInterface(
            PurchaseJsBridge(),
            "snailvoice"
        ) // enabled Bridge between js and java
        binding.webview.setWebViewClient(ExternalLinkWebViewClient())
        // Turns page alert() calls into native dialogs. The script stays blocked until the button
        // confirms the JsResult. Returning true tells the WebView the alert was handled, even when
        // no dialog is shown because the activity is finishing.
        binding.webview.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView, url: String, message: String, result: JsResult
            ): Boolean {
                if (!isFinishing()) {
                    AlertDialog.Builder(this@PayActivity)
                        .setTitle(2131951682)
                        .setMessage(message)
                        .setPositiveButton(
                            2131952469,
                            DialogInterface.OnClickListener { di, i -> result.confirm() })
                        .setCancelable(false)
                        .create()
                        .show()
                }
                return true
            }
        })

        // Init billing client
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()

        // Connects to Play billing. If the service disconnects, it shows a toast ending in
        // error_code:3 and closes.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Toast.makeText(
                    this@PayActivity.getApplicationContext(),
                    this@PayActivity.getResources().getString(2131952524) + "error_code:3",
                    Toast.LENGTH_SHORT
                ).show()
                closePayment()
            }

            // Runs the owned-purchase query whatever code billingResult carries. Only a null
            // client skips it.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // query previously purchased item
                billingClient?.let { client ->
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    
                    // Purchases still owned from an earlier session, already PURCHASED but not yet
                    // consumed, are queued and completed first. With none, and no purchase
                    // started, processNextPurchase does nothing and the page stays open.
                    client.queryPurchasesAsync(params) { result, purchaseList ->
                        Log.d("BillingClient", result.toString())
                        for (purchase in purchaseList) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                pendingPurchases.add(purchase)
                            }
                        }
                        processNextPurchase()
                    }
                }
            }
        })

        // getting authentication token
        val token = PrefsHelper.get(getApplicationContext(), "PREF_TOKEN", "")
        // load payment page
        val server = PrefsHelper.get(getApplicationContext(), "server_url", getString(R.string.server_url)).trimEnd('/')
        binding.webview.loadUrl(server + "/pay/pop_charge/" + itemNum + "/" + payType + "?token=" + token + "&container=android_google")
    }

    // Process pending purchases one by one
    private fun processNextPurchase() {
        // Takes the oldest purchase and starts its acknowledgement. Each later step (acknowledge,
        // server report, consume) calls back here when it ends, so purchases are worked through in
        // order.
        if (pendingPurchases.isNotEmpty()) {
            val purchase = pendingPurchases.removeAt(0)
            acknowledgePurchase(purchase)
        } else if (purchaseInProgress) {
            // No more purchases to process and purchase flow was in progress
            closePayment()
        }
    }

    // Safely close the payment activity
    private fun closePayment() {
        Log.d("BillingClient", "Closing payment activity")
        finish()
    }

    // consumeAsync call result
    private val consumeListener =
        ConsumeResponseListener { billingResult: BillingResult, token: String? ->
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // A failed consume shows a toast ending in error_code:2. In either case the chain
                // moves on. A purchase that was not consumed is still owned, so the startup query
                // lists it again on the next launch.
                Toast.makeText(
                    applicationContext,
                    getResources().getString(2131952524) + "error_code:2",
                    Toast.LENGTH_SHORT
                ).show()
            }
            processNextPurchase()
        }

    // Callback tied to billing client
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        pendingPurchases.add(purchase)
                    }
                }
                processNextPurchase()
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // user canceled: keep the page open
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            pendingPurchases.add(purchase)
                        }
                    }
                }
                processNextPurchase()
            } else {
                closePayment()
            }
        }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // Home delegates to the back dispatcher, so it runs backPressCallback and finishes.
        // action_close finishes directly.
        if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else if (id == R.id.action_close) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reached from the JS bridge on a WebView thread, not the UI thread. A null id returns before
     * purchaseInProgress is set, so the page stays open.
     */
    fun onPurchase(itemId: String?) {
        if (itemId == null) {
            Log.e("BillingClient", "Item ID is null, cannot process purchase")
            return
        }
        
        Log.d("BillingClient", "Starting purchase process for item: $itemId")
        // Set before any lookup. From here on, every path that empties the queue also closes the
        // activity, including a failed product lookup.
        purchaseInProgress = true

        // Defaults to 0 when no customer number is stored. That 0 is then sent as the account id
        // on the billing flow.
        val no = PrefsHelper.get(getApplicationContext(), "PREF_CUSTOMER_NUM", 0)
        val country = AppUtils.getLanguage(getApplicationContext())
        val container = "android_google"

        // Check product details support
        val responseCode =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        Log.d("BillingClient", "Product details support: ${responseCode?.getResponseCode()}")
        
        // If responseCode is null or if the feature is not supported, use SkuDetails instead
        if (responseCode == null || responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(itemId)
            val params = SkuDetailsParams.newBuilder()

            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient?.querySkuDetailsAsync(params.build()) { result, skuDetailsList ->
                onSkuDetailsLoaded(this, country, container, no, result, skuDetailsList)
            }
        } else {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(itemId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build()
            ) { billingResult, productDetailsList ->
                onProductDetailsLoaded(this, country, container, no, billingResult, productDetailsList)
            }
        }

    }

    /**
     * Launches the flow only when exactly one SKU came back. A null list, an empty list or several
     * entries all fall through to processNextPurchase. Because purchaseInProgress is set, that
     * closes the activity once the queue is empty. The result code is not checked here; only the
     * list decides.
     */
    private fun onSkuDetailsLoaded(
        ctx: PayActivity,
        country: String,
        container: String,
        no: Int,
        result: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // Process the result.
        if (skuDetailsList != null) {
            if (skuDetailsList.size == 1) {
                val skuDetails = if (skuDetailsList != null) skuDetailsList[0] else null

                val billingFlowParams =
                    if (skuDetails != null)
                        // The profile id joins language and container: for a language code L it is
                        // L_android_google. The account id is the customer number as text.
                        BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .setObfuscatedProfileId(country + "_" + container)
                            .setObfuscatedAccountId(no.toString())
                            .build() else
                        null

                val billingResult =
                    if (billingFlowParams != null)
                        billingClient?.launchBillingFlow(ctx, billingFlowParams) else
                        null
                // A null client, missing params or a non-OK launch closes the activity. OK only
                // means the Play purchase screen opened; the outcome arrives later in
                // purchasesUpdatedListener.
                if (!(billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)) {
                    ctx.closePayment()
                }
                return
            }
        }
        ctx.processNextPurchase()
    }
    /**
     * Only the response code is checked. An OK result is relied on to carry at least one entry,
     * and only the first is used.
     */
    private fun onProductDetailsLoaded(
        ctx: PayActivity,
        country: String,
        container: String,
        no: Int,
        queryProductResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (queryProductResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Retrieve a value for "productDetails" by calling queryProductDetailsAsync()
            val productDetails = productDetailsList[0]

            // A one-time product takes no offer token.
            val productDetailsParamsList =
                listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()

                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .build()
                )

            // Carries the same profile id (language_container) and account id (customer number) as
            // the SKU path, so both paths tag the purchase the same way.
            val billingFlowParams =
                BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedProfileId(country + "_" + container)
                    .setObfuscatedAccountId(no.toString())
                    .build()

            // Launch the billing flow
            val billingResult =
                billingClient?.launchBillingFlow(ctx, billingFlowParams)
            // Launch returns at once. On OK the purchase result comes back through
            // purchasesUpdatedListener. A null client or any other code closes the activity.
            if (!(billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)) {
                ctx.closePayment()
            }
        } else {
            // try to process the next item
            ctx.processNextPurchase()
        }
    }

    /**
     * setWebViewClient, in case of the external link on app, if there is no package, move to market
     */
    private inner class ExternalLinkWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        /**
         * The older String overload and the request-based overload both route to loadUrl, so every
         * Android version gets the same routing.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return loadUrl(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val url = request.getUrl().toString()
            return loadUrl(view, url)
        }

        /**
         * @return true? - if it consumes the URL call. false? - will not handle and request a URL change
         */
        fun loadUrl(view: WebView, url: String): Boolean {
            // if mail
            if (url.startsWith("mailto:")) {
                // Returning false leaves mailto: links to the WebView's default handling.
                return false
            } else  // if phone
                if (url.startsWith("tel:")) {
                    // tel: links are likewise returned as false and left to the WebView.
                    return false
                } else  // if file
                    if (url.contains("://market.android.com")
                        || url.contains("://play.google.com")
                        || url.contains("://m.ahnlab.com/kr/site/download")
                        || url.endsWith(".apk")
                    ) {
                        // Store links and .apk URLs are not opened externally. An explicit
                        // ACTION_VIEW is sent to DalvoiceSettingActivity inside this app, with the
                        // URL as its data.
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .setClassName(
                                    getPackageName(),
                                    "kr.co.rendarix.dalvoice.setting.DalvoiceSettingActivity"
                                )
                        startActivity(intent)
                        return true
                    } else  // for user define intent
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            var intent: Intent? = null
                            try {
                                // for user define intent
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                                return false
                            }
                            if (packageManager.resolveActivity(intent, 0) == null) {
                                val packagename = intent.getPackage()
                                if (packagename != null) {
                                    // if no package, move to market
                                    try {
                                        intent =
                                            Intent.parseUri(
                                                "market://details?id=" + packagename,
                                                Intent.URI_INTENT_SCHEME
                                            )
                                    } catch (e: URISyntaxException) {
                                        e.printStackTrace()
                                        return false
                                    }
                                    if (packageManager.resolveActivity(
                                            intent,
                                            0
                                        ) != null
                                    ) {
                                        // exist market app
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$packagename")
                                            )
                                        )
                                    } else {
                                        // no market app
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)
                                            )
                                        )
                                    }
                                    return true
                                }
                            }
                            //execute app
                            var ret = false
                            // Reached when the intent resolves or names no package. The parsed
                            // intent itself is not started; only its data string is forwarded to
                            // DalvoiceSettingActivity. The result is true only when that start
                            // succeeds.
                            intent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    if (intent!!.getDataString() != null)
                                        Uri.parse(intent.getDataString()) else null
                                )
                                    .setClassName(
                                        getPackageName(),
                                        "kr.co.rendarix.dalvoice.setting.DalvoiceSettingActivity"
                                    )
                            try {
                                startActivity(intent)
                                ret = true
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                            return ret
                        } else {
                            // http and https URLs load in this same WebView. The method then
                            // returns true so the WebView does not load them a second time.
                            view.loadUrl(url)
                        }
            return true
        }
    }

    /**
     * Its methods are called by the page's script on a WebView thread, not the UI thread.
     */
    private inner class PurchaseJsBridge {
        @JavascriptInterface
        fun onFinish(msg: String?) {
            // A null or empty msg shows no toast. The activity finishes in either case, on the UI
            // thread, as the bridge is called on its own.
            runOnUiThread {
                // A null or empty msg shows no toast; the activity still finishes.
                if (msg != null) {
                    if (msg!!.length > 0) {
                        Toast.makeText(this@PayActivity.applicationContext, msg, Toast.LENGTH_SHORT).show()
                    }
                }
                this@PayActivity.finish()
            }
        }

        @JavascriptInterface
        fun onPurchase(itemId: String?) {
            // Forwards without switching to the UI thread, so the billing queries start on the
            // bridge's thread.
            this@PayActivity.onPurchase(itemId)
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Only the first product id is used, and only the first five characters of the token are
        // logged.
        val itemId = purchase.getProducts()[0]
        val purchaseTokenPrefix = purchase.getPurchaseToken().take(5)
        Log.d("BillingClient", "Processing purchase: $itemId, token: $purchaseTokenPrefix...")
        
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build()
        
        // When acknowledgement completes, onAcknowledgeResponse continues the chain, either
        // reporting to the server or skipping to the next purchase.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            onAcknowledgeResponse(purchase, this, billingResult)
        }
    }
    
    /**
     * Handles the acknowledge response from Google Play
     */
    private fun onAcknowledgeResponse(
        purchase: Purchase,
        ctx: PayActivity,
        billingResult: BillingResult
    ) {
        Log.d("BillingClient", "Acknowledge result: ${billingResult.getResponseCode()}, ${billingResult.getDebugMessage()}")
        
        // Only an acknowledged purchase is reported. Any other code skips the server call and the
        // consume, and moves on to the next purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            val itemId = purchase.getProducts()[0]
            val purchaseTime = purchase.getPurchaseTime().toString()
            val signature = purchase.getSignature()
            val purchase_data = purchase.getOriginalJson()
            val no = PrefsHelper.get(ctx, "PREF_CUSTOMER_NUM", 0)
            val country = AppUtils.getLanguage(ctx.getApplicationContext())
            
            // send to server
            val params = HashMap<String, String>()
            // customer_num is sent only for a stored number above 0. item_id, quantity,
            // purchase_data, signature and i are encrypted with CryptoUtil, while time and country
            // go as plain text.
            if (no > 0) {
                params["customer_num"] =
                    CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, no.toString())
            }
            params["item_id"] = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, itemId)
            params["time"] = purchaseTime
            params["quantity"] =
                CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, purchase.getQuantity().toString())
            params["country"] = country
            
            // Splits the product id on underscores. The second part becomes no in the i string: an
            // id a_5_b gives no=5. The id must contain at least one underscore.
            val arr = itemId?.split("_")?.toTypedArray()
            params["purchase_data"] =
                CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, purchase_data)
            params["signature"] = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, signature)
            // A query-string style summary of the purchase, ending with a trailing &, encrypted
            // like the other fields.
            params["i"] =
                CryptoUtil.AES_Base64Encode(
                    CryptoUtil.AES_KEY,
                    "item_id=$itemId&no=${arr!![1]}&payment_gateway=google&signature=$signature&time=$purchaseTime&"
                )
            params["container"] = "android_google"
            
            Log.d("BillingClient", "Sending purchase to server: $itemId")
            
            val handled = Ref.BooleanRef()
            // The report is sent asynchronously. ShopBuyCallback decides whether the purchase is
            // consumed and then resumes the queue.
            ApiClient.getApiService().shopProductBuy(params)
                ?.enqueue(ShopBuyCallback(handled, purchase, ctx))
        } else {
            // try to process the next item
            ctx.processNextPurchase()
        }
    }
    
    /**
     * Callback for shop product buy API
     */
    private class ShopBuyCallback(
        private val handled: Ref.BooleanRef,
        private val purchase: Purchase,
        private val activity: PayActivity
    ) : Callback<ApiResponse2> {
        override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
            handled.element = true
            Log.d("BillingClient", "Server response: ${response.code()}, isSuccessful: ${response.isSuccessful()}")
            
            // The purchase is consumed only after the server answers with a true result. A false
            // result, an empty body or an HTTP error leaves it unconsumed and still owned, and the
            // next purchase is taken.
            if (response.isSuccessful()) {
                val result = response.body()
                if (result != null) {
                    Log.d("BillingClient", "Server result: ${result.result}")
                    
                    if (result.result) {
                        // Consume the purchase
                        val consumeParams =
                            ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build()
                        activity.billingClient?.consumeAsync(consumeParams, activity.consumeListener)
                    } else {
                        Log.e("BillingClient", "Server returned false result")
                        // Try to process the next item
                        activity.processNextPurchase()
                    }
                    
                    // The server's message is toasted whether the result was true or false, as
                    // long as it is non-empty.
                    if (result.msg != null) {
                        if (result.msg!!.length > 0) {
                            Toast.makeText(
                                activity.getApplicationContext(),
                                result.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Log.e("BillingClient", "Response body is null")
                    // Try to process the next item
                    activity.processNextPurchase()
                }
            } else {
                // An HTTP error shows a toast ending in error_code:4 before moving on.
                Log.e("BillingClient", "Server error: ${response.code()}, ${response.message()}")
                Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getResources().getString(2131952524) + "error_code:4",
                    Toast.LENGTH_SHORT
                ).show()
                // Try to process the next item
                activity.processNextPurchase()
            }
        }
        
        /**
         * A network failure shows nothing to the user and moves on to the next queued purchase.
         */
        override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
            t.printStackTrace()
            // Try to process the next item
            activity.processNextPurchase()
        }
    }
}
