package kr.co.rendarix.dalvoice.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import app.api.AppUtils
import app.api.DeepLinkParser
import app.api.PrefsHelper
import app.dialog4.ImageDialog
import app.model.BannerListResponse
import app.model.StoryBuyResponse
import app.model.StoryDataResponse
import com.google.gson.Gson
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity {
    class StoryBuyCallback(
        private val flag: String,
        private val activity: MainActivity,
        private val storyNum: String
    ) : Callback<StoryBuyResponse> {
        override fun onResponse(call: Call<StoryBuyResponse>, response: Response<StoryBuyResponse>) {
            if (response.isSuccessful) {
                response.body()?.let { res ->
                    if (flag != "0") {
                        Toast.makeText(activity.applicationContext, res.msg, Toast.LENGTH_SHORT).show()
                    }
                    if (!res.result) {
                        AppUtils.storyBuyCheck(activity, AppUtils.stringToInt(storyNum), activity.callback)
                    }
                }
            }
        }

        override fun onFailure(call: Call<StoryBuyResponse>, t: Throwable) {}
    }

    class PopupBannerCallback(
        private val bannerList: String,
        private val activity: MainActivity
    ) : Callback<BannerListResponse> {
        override fun onResponse(call: Call<BannerListResponse>, response: Response<BannerListResponse>) {
            if (response.isSuccessful) {
                response.body()?.takeIf { it.result }?.data?.let { data ->
                    for (i in data.indices) {
                        var show = data[i].force_open_yn == "y"
                        if (!show) {
                            for (n in bannerList.split(",")) {
                                if (n.isNotEmpty() && n.toInt() == data[i].banner_num) {
                                    show = false
                                    break
                                }
                                show = true
                            }
                        }
                        if (show && !data[i].thumbnail_src.isNullOrEmpty()) {
                            val bannerNum = data[i].banner_num.toString()
                            val pageLink = data[i].page_link
                            val popupBannerDialog =
                                ImageDialog(activity).apply {
                                    data[i].thumbnail_src?.let { setImage(it) }
                                    forceOpen = data[i].force_open_yn == "y"
                                }
                            try {
                                if (!activity.isFinishing) {
                                    popupBannerDialog.show()
                                }
                            } catch (e: WindowManager.BadTokenException) {
                                e.printStackTrace()
                            }
                            popupBannerDialog.setOnDismissListener { di ->
                                if (popupBannerDialog.isNeverSeeAgain) {
                                    val sb = StringBuilder()
                                    for (n in bannerList.split(",")) {
                                        if (n.isNotEmpty() && n.toInt() != bannerNum.toInt()) {
                                            if (sb.isNotEmpty()) {
                                                sb.append(",")
                                            }
                                            sb.append(n)
                                        }
                                    }
                                    if (sb.isNotEmpty()) {
                                        sb.append(",")
                                    }
                                    sb.append(bannerNum)
                                    PrefsHelper.put(activity.applicationContext, "PREF_BANNER", sb.toString())
                                }
                                val deepLinkParser = DeepLinkParser(activity)
                                if (popupBannerDialog.isSelected &&
                                    pageLink != null &&
                                    pageLink != ""
                                ) {
                                    deepLinkParser.checkLink(pageLink)?.let {
                                        if (pageLink.contains("www.storyapp.example")) {
                                            activity.callback.dalvoiceCallBack(it.first, it.second)
                                            return@setOnDismissListener
                                        }
                                    }

                                    val intent = Intent(Intent.ACTION_VIEW).setPackage(activity.getPackageName())
                                    if (pageLink.contains("storyapp.example/shop")) {
                                        intent.data = Uri.parse(deepLinkParser.linkParamCheck(pageLink))
                                    } else {
                                        intent.data = Uri.parse(pageLink)
                                    }
                                    activity.startActivity(intent)
                                    activity.finish()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<BannerListResponse>, t: Throwable) {}
    }

    class PlayCallback(
        private val playlistType: String
    ) :
        Callback<StoryDataResponse> {
        @SuppressLint("UnsafeOptInUsageError")
        override fun onResponse(
            call: Call<StoryDataResponse>,
            response: Response<StoryDataResponse>
        ) {
            if (response.isSuccessful) {
                response.body()?.let { res ->
                    val playData: HashMap<String, String?> = HashMap()
                    playData["customer_num"] = res.data?.customer_num.toString()
                    playData["story_num"] = res.data?.story_num.toString()
                    playData["voice_src"] = res.data?.voice_src
                    playData["type"] = "mini"
                    playData["playlistType"] = playlistType
                    playData["data"] = Gson().toJson(res.data)

                    val application = DalvoiceApplication.getGlobalApplicationContext()
                    application?.serviceInterface?.play(playData)
                }
            }
        }

        override fun onFailure(call: Call<StoryDataResponse>, t: Throwable) {}
    }

    class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            if (fromUser) {
                DalvoiceApplication.getGlobalApplicationContext()?.serviceInterface?.seekTo(
                    progress
                )
            }
        }
    }
}
