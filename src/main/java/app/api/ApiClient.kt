package app.api

// Holder of the Retrofit service. The base URL is the string resource server_url, which the
// preference "server_url" overrides. The application hands over its context with init() in
// onCreate.

import android.content.Context
import android.os.Handler
import android.os.Looper
import kr.co.rendarix.dalvoice.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    private var appContext: Context? = null
    private var service: ApiService? = null
    private var serviceUrl: String? = null

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /** The service for the current base URL; rebuilt only when the setting has changed. */
    val apiService: ApiService
        @Synchronized get() {
            val url = baseUrl(appContext)
            val current = service
            if (current != null && url == serviceUrl) {
                return current
            }
            val created = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            service = created
            serviceUrl = url
            return created
        }

    /** Called once from Application.onCreate; the service reads its settings through it. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmName("apiServiceFn")
    fun getApiService(): ApiService = apiService

    fun createPartFromString(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

    /** The site's pages (https://www.service.example/... and the other *.example hosts the code names) come from the server setting's host too. */
    @JvmStatic
    fun siteUrl(link: String): String =
        SITE.find(link)?.let { baseUrl(appContext) + link.substring(it.range.last + 1) } ?: link

    private val SITE = Regex("^https://[A-Za-z0-9.-]+\\.example/")

    private fun baseUrl(context: Context?): String {
        if (context == null) {
            throw IllegalStateException("ApiClient.init(context) has not been called")
        }
        val url = PrefsHelper.get(context, "server_url", context.getString(R.string.server_url))
        return if (url.endsWith("/")) url else "$url/"
    }
}
