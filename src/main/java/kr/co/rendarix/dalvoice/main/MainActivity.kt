/*
 * MainActivity hosts the four bottom tabs, the drawer, the story players and the playlist panel,
 * and turns string-typed events into screen pushes, dialogs, activity launches and player-service
 * calls. Every screen and dialog it creates gets the same callback, so their events come back into
 * one when block that decides what opens next. Some branches send another event through callback
 * to chain steps, such as a finished buy that then plays the story. Activity results, intent
 * extras, deep links and popup banners enter through that same callback. The player service
 * reports back through broadcasts, which playerReceiver maps onto the two player views and the
 * playlist panel, while user seek-bar drags go to the service through SeekBarListener.
 */
package kr.co.rendarix.dalvoice.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.api.AppUtils
import app.api.DeepLinkParser
import app.api.ImageUploadDialog
import app.api.PrefsHelper
import app.binding.DrawerMainBinding
import app.model.StoryItem
import app.model.VoiceMessage
import app.dialog4.MiniPlayerController
import app.dialog4.PlaylistView
import app.dialog4.StoryPlayerView
import com.google.android.material.tabs.TabLayout
import kr.co.rendarix.dalvoice.R
import app.dialog4.ImageDialog
import app.dialog4.ImageDialog2
import app.dialog4.ImageViewDialog
import app.dialog4.WebDialog
import app.dialog3.PaymentDialog
import app.live.SendHoneyDialog
import kr.co.rendarix.dalvoice.honey.HoneyBoxActivity
import kr.co.rendarix.dalvoice.honey.PayActivity
import app.live.ChatSetDialog
import app.live.LiveFragment
import app.live.LiveRoomFragment
import app.live.UserInfoDialog
import app.dialog4.GalleryUploadDialog
import app.dialog4.ProfileEditDialog
import java.io.File
import kr.co.rendarix.dalvoice.record.RecordActivity
import app.story.StoryImage
import app.model.BannerListResponse
import app.model.BaseResponse
import app.model.StoryBuyResponse
import app.model.StoryDataResponse
import app.model.UserStateResponse
import app.model.VersionCheckResponse
import app.dialog2.BirthdayDialog
import app.dialog2.MoveAdultDialog
import kr.co.rendarix.dalvoice.account.LoginActivity
import kr.co.rendarix.dalvoice.setting.DalvoiceSettingActivity
import com.google.gson.Gson
import kr.co.rendarix.dalvoice.alarm.AlarmActivity
import kr.co.rendarix.dalvoice.alarm.TimerActivity
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {
    lateinit var binding: DrawerMainBinding
    /**
     * The tab fragment that showTab made last; each pushed screen goes onto its child fragment
     * manager, and it is null only until showTab(0) runs in onCreate.
     */
    private var tabFragment: TabFragment? = null

    /** Routes every event the screens emit to the screen that takes it. */
    @JvmField
    val callback: AppUtils.DalvoiceCallback = AppUtils.DalvoiceCallback { type, data ->
        val params: HashMap<String, String> = data ?: HashMap()
        // An unknown type matches no branch and is ignored; a null data map has already become an
        // empty one, so every params lookup below yields null instead of failing.
        when (type) {
            "callback_type_move_profile" -> {
                val customerNum = AppUtils.stringToInt(params["customer_num"])
                val frg = UserProfileFragment.newInstance()
                val b = Bundle()
                b.putInt("customer_num", customerNum)
                // my_profile is true when the requested number equals the stored signed-in number,
                // for example customer_num "57" with PREF_CUSTOMER_NUM 57.
                b.putBoolean("my_profile", customerNum == PrefsHelper.get(this, "PREF_CUSTOMER_NUM", 0))
                b.putString("view", params["view"])
                frg.setDalvoiceCallBackHandler(callback)
                open(frg, b)
            }
            "callback_type_move_story_channel" -> {
                val frg = StoryListFragment.Companion.newInstance(AppUtils.stringToInt(params["customer_num"]), 0)
                frg.setDalvoiceCallBackHandler(callback)
                open(frg)
            }
            "callback_type_move_story" -> if (params.containsKey("genre_num")) {
                val frg = StoryListFragment.Companion.newInstance(0, AppUtils.stringToInt(params["genre_num"]))
                frg.setDalvoiceCallBackHandler(callback)
                open(frg)
            } else {
                openStory(params)
            }
            "callback_type_move_comment" -> if (params.containsKey("gallery_num")) openGallery(params) else openStory(params)
            "callback_type_move_gallery" -> openGallery(params)
            "callback_type_move_chartstorylist" -> {
                val frg = ChartFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg, intArgs(params, "pageIndex"))
            }
            "callback_type_move_playlist_group" -> {
                val frg = PlaylistFragment2.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                // open copies playlist_title from params as a string next to the int group number.
                open(frg, intArgs(params, "playlist_group_num"), params, "playlist_title")
            }
            "callback_type_move_theme_channellist", "callback_type_move_genre" -> {
                val frg = GenreChannelFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                // Two event types share this screen; genre_num and itemPosition become ints, while
                // genre_name and genre_name_sub stay strings.
                open(frg, intArgs(params, "genre_num", "itemPosition"), params, "genre_name", "genre_name_sub")
            }
            "callback_type_move_theme_list" -> {
                val frg = BannerListFragment()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg)
            }
            "callback_type_move_channellist" -> {
                val frg = ThemeChannelFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg)
            }
            "callback_type_move_audio_drama" -> {
                val frg = ChartStoryFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg, Bundle(), params, "type", "search_word")
            }
            "callback_type_logout" -> {
                // The saved user goes (a null string removes the key) and the sign-in screen is the first again.
                for (key in arrayOf("PREF_EMAIL", "PREF_NICK_NAME", "PREF_IMG_SRC", "PREF_TOKEN", "PREF_ADULT", "PREF_PROFILE_INFO",
                        "PREF_CHANNEL_NAME", "PREF_FIRST_CHARGE", "PREF_FACEBOOK_NAME", "PREF_FACEBOOK_ID", "PREF_LOGIN_TYPE", "PREF_PASSWORD")) {
                    PrefsHelper.put(this, key, null as String?)
                }
                // Numeric keys are reset to 0, the same default MainActivity uses when it reads
                // PREF_CUSTOMER_NUM.
                for (key in arrayOf("PREF_CUSTOMER_NUM", "PREF_CASH", "PREF_POINT", "PREF_FOLLOWER_COUNT", "PREF_FOLLOWING_COUNT", "PREF_CHANNEL_NUM")) {
                    PrefsHelper.put(this, key, 0)
                }
                // Finishing this activity keeps Back on the sign-in screen from returning to the
                // signed-out main screen.
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            "callback_type_refresh_chart" -> callback.dalvoiceCallBack("callback_type_reload_tap", null)
            // Adult content: birthday and gender first, then the move to the adult section (offered once the birthday
            // step has made the user adult).
            "callback_type_move_adult_main" -> if (PrefsHelper.get(this, "PREF_ADULT", "n") == "y") {
                // Already adult: the dialog that leads on to the adult section opens directly.
                MoveAdultDialog(this).apply { setDalvoiceCallBackHandler(callback) }.show()
            } else {
                BirthdayDialog(this).apply {
                    setDalvoiceCallBackHandler(callback)
                    // Re-sending the same event after the birthday step lands in the branch above
                    // once PREF_ADULT reads "y"; if it still reads "n", the flow ends with the
                    // dismissal.
                    setOnDismissListener { if (PrefsHelper.get(context, "PREF_ADULT", "n") == "y") callback.dalvoiceCallBack("callback_type_move_adult_main", null) }
                }.show()
            }
            "callback_type_move_adult" -> {
                // The flag is stored before reload_tap, so the rebuilt tab is made after it is
                // set.
                PrefsHelper.put(this, "PREF_ADULT_VIEW", true)
                callback.dalvoiceCallBack("callback_type_reload_tap", null)
            }
            "callback_type_user_status_update" -> updateUserState()
            "callback_type_move_attendance" -> {
                val frg = AttendanceFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg)
            }
            "callback_type_move_free_charge", "callback_type_move_free_charge_in" -> {
                // Both types carry ad_num and pay_price as ints and search_word and search_url as
                // strings; only the screen that opens differs.
                val args = intArgs(params, "ad_num", "pay_price")
                if (type == "callback_type_move_free_charge") {
                    val frg = AdPlaceSearchFragment.newInstance()
                    frg.setDalvoiceCallBackHandler(callback)
                    open(frg, args, params, "search_word", "search_url")
                } else {
                    val frg = AdPlaceCheckFragment.newInstance()
                    frg.setDalvoiceCallBackHandler(callback)
                    open(frg, args, params, "search_word", "search_url")
                }
            }
            "callback_type_move_followlist", "callback_type_move_block_list" -> {
                val frg = FollowListFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                val args = intArgs(params, "customer_num")
                // For the block list the type argument is always "block", whatever the event
                // carried; for the follow list the event's own type value is passed through.
                args.putString("type", if (type == "callback_type_move_block_list") "block" else params["type"])
                open(frg, args)
            }
            "callback_type_move_gallery_list" -> GalleryListFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
            "callback_type_move_hot_newlist" -> HotNewListFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
            "callback_type_move_free_charge_list" -> AdListFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
            "callback_type_move_free_charge_list_refresh" -> (currentScreen() as? AdListFragment)?.refresh()
            "callback_type_move_message", "callback_type_move_board_list" ->
                BoardListFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
            "callback_type_move_web_view" -> WebDialog(this).apply {
                setDalvoiceCallBackHandler(callback)
                // A missing link becomes an empty string.
                getLink(params["link"] ?: "")
                show()
            }
            "callback_type_reload" -> {
                // Only these five screen kinds refresh; on any other screen this event only
                // reapplies the night mode below.
                when (val screen = currentScreen()) {
                    is PagedListFragment<*> -> screen.refresh()
                    is UserProfileFragment -> screen.refresh()
                    is StoryDetailFragment -> screen.refresh()
                    is GalleryCommentFragment -> screen.refresh()
                    is PlaylistFragment2 -> screen.refresh()
                }
                // Settings' dark mode switch sends it: the mode applies now, whichever tab shows (as MainFragment.init does).
                AppCompatDelegate.setDefaultNightMode(if (PrefsHelper.get(this, "DARK_MODE", false))
                    AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
            }
            "callback_type_add_playlist" -> {
                // authParams supplies the signed-in request fields; a missing story or group
                // number is sent as "0".
                val request = AppUtils.authParams(this)
                request["story_num"] = params["story_num"] ?: "0"
                request["playlist_group_num"] = params["playlist_group_num"] ?: "0"
                ApiClient.getApiService().playlistAdd(request).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        // The server's message is shown whatever the result; only a true result
                        // reloads the screen on top through callback_type_reload.
                        response.body()?.msg?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show() }
                        if (response.body()?.result == true) callback.dalvoiceCallBack("callback_type_reload", null)
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}
                })
            }
            // The dialog that sent it closes its playlist dialog itself (StoryDialog.playlistEnd); the add goes on.
            "callback_type_add_playlist_complete" -> {}
            "callback_type_move_info" -> {
                val frg = GuideImageFragment.newInstance()
                frg.setDalvoiceCallBackHandler(callback)
                open(frg, Bundle(), params, "title")
            }
            "callback_type_move_boneybox" -> settingLauncher.launch(Intent(this, HoneyBoxActivity::class.java))
            "callback_type_view_honey_shop" -> if (!honeyShop.isShowing) honeyShop.show()
            "callback_type_story_buy_complete" ->
                callback.dalvoiceCallBack("callback_type_play_and_pause", hashMapOf("story_num" to (params["story_num"] ?: "0")))
            // Outside a live room the dialog's room_num names the user who gets the honey.
            "callback_type_view_honey_send" -> SendHoneyDialog(this, params["customer_num"] ?: "0",
                params["img_src"] ?: "", params["nickname"] ?: "", callback).show()
            "callback_type_view_story_image" -> ImageDialog2(this, params["img_src"]).show()
            "callback_type_view_image_view" -> ImageViewDialog(this,
                Gson().fromJson(params["image_list"], Array<StoryImage>::class.java), params["img_src"])
                .apply { setViewType(params["view_type"] ?: "") }.show()
            "callback_type_move_record", "callback_type_move_record_send" -> settingLauncher.launch(
                Intent(this, RecordActivity::class.java).putExtra("target_num", AppUtils.stringToInt(params["target_num"]))
                    .putExtra("target_nick", params["target_nick"]).putExtra("target_img", params["target_img"]))
            // RecordActivity's results and a gallery upload open the profile tab they name.
            "callback_type_move_profile_librry", "callback_type_move_profile_channel", "callback_type_move_social",
            "callback_type_move_profile_gallery" -> callback.dalvoiceCallBack("callback_type_move_profile", hashMapOf(
                "customer_num" to (params["customer_num"] ?: PrefsHelper.get(this, "PREF_CUSTOMER_NUM", 0).toString()),
                "view" to when (type) {
                    "callback_type_move_profile_librry" -> "library"
                    "callback_type_move_profile_channel" -> "channel"
                    "callback_type_move_social" -> "social"
                    else -> "gallery"
                }))
            "callback_type_user_profile_edit" -> profileEditDialog = ProfileEditDialog(this).apply {
                // The dialog starts from the stored profile values and is kept in
                // profileEditDialog, so a picked image can reach it later through setPickedImage.
                setNickname(PrefsHelper.get(this@MainActivity, "PREF_NICK_NAME", ""))
                setChannelName(PrefsHelper.get(this@MainActivity, "PREF_CHANNEL_NAME", ""))
                setProfileInfo(PrefsHelper.get(this@MainActivity, "PREF_PROFILE_INFO", ""))
                setImage(PrefsHelper.get(this@MainActivity, "PREF_IMG_SRC", ""))
                setDalvoiceCallBackHandler(callback)
                show()
            }
            "callback_type_user_add_gallery" -> galleryUploadDialog = GalleryUploadDialog(this).apply {
                // Kept in galleryUploadDialog for the same reason: album and camera results for
                // the gallery types land there.
                setDalvoiceCallBackHandler(callback)
                show()
            }
            "callback_type_user_profile_image_edit", "callback_type_user_gallery_image_edit",
            "callback_type_user_gallery_profile_image_edit" -> pickImage(type)
            "callback_type_search" -> searchFragment()?.let { search(it) { it.changeSearchWord(params["tag"]) } }
            "callback_type_move_search" -> searchFragment()?.let { search(it) { it.recentSearchWord(params["search_word"]) } }
            "callback_type_search_delete" -> searchFragment()?.deleteWord(params["items"] ?: "")
            "callback_type_move_alarm" -> settingLauncher.launch(Intent(this, AlarmActivity::class.java))
            "callback_type_move_timer" -> settingLauncher.launch(Intent(this, TimerActivity::class.java))
            "callback_type_play_and_pause" -> {
                // There are three cases. A recorded voice message plays straight away. A story
                // whose voice_src is present but empty, with a number above 0, goes to the buy
                // check. Anything else, including params with no voice_src key at all, is fetched
                // with storyGet and played by PlayCallback. Example: story_num "12" with voice_src
                // "" takes the buy path, while story_num "12" with no voice_src fetches.
                if (params.containsKey("record_data")) {
                    DalvoiceApplication.globalApplicationContext.serviceInterface?.recordPlay(params)
                } else if (params["voice_src"] == "" && AppUtils.stringToInt(params["story_num"]) > 0) {
                    // A paid story not bought yet (the server withholds its voice) is bought first; the buy's
                    // callback_type_story_buy_complete plays it.
                    AppUtils.storyBuyCheck(this, AppUtils.stringToInt(params["story_num"]), callback)
                } else {
                    // The whole params map goes into PlayCallback, so the playlist group fields of
                    // the event reach the service with the fetched story.
                    val request = AppUtils.authParams(this)
                    request["story_num"] = params["story_num"] ?: "0"
                    ApiClient.getApiService().storyGet(request)
                        .enqueue(PlayCallback(params["playlistType"] ?: "", params))
                }
            }
            "callback_type_move_live_list" -> LiveFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
            "callback_type_move_live_in", "callback_type_move_live_guest_in" -> {
                // The boolean argument is true only for callback_type_move_live_in and false for
                // the guest event; the room is pushed onto the current tab like any other screen.
                val frg = LiveRoomFragment.newInstance(AppUtils.stringToInt(params["room_num"]),
                    type == "callback_type_move_live_in", params["password"])
                frg.setDalvoiceCallBackHandler(callback)
                tabFragment?.addFragment(frg)
            }
            "callback_type_move_live_set" -> ChatSetDialog(this).let { it.setDalvoiceCallBackHandler(callback); it.show() }
            "callback_type_move_live_off", "callback_type_move_live_guest_off" -> UserInfoDialog(this).let {
                // The dialog is shown first and filled by getInfo afterwards.
                it.show()
                it.getInfo(params["img_src"], params["room_title"], params["nickname"], params["running_time"], params["play_count"],
                    params["last_user"], params["recommend_y"], params["cash_amount"], params["follow_user"], params["start_date"])
            }
            "callback_type_reload_tap" -> showTab(binding.mainAppBarLayout.mainContentLayout.tabs.selectedTabPosition)
            "callback_type_refresh_profile" -> (currentScreen() as? UserProfileFragment)?.reselectThisFragmentTab()
            "callback_type_delete_scrap_story_complete" -> when (val screen = currentScreen()) {
                is RecommendFragment -> screen.refresh()
                is UserProfileFragment -> screen.reselectThisFragmentTab()
            }
            // A room's set-up (ChatSetDialog) before the room opens: its managers and its chat's notices.
            "callback_type_move_live_set_manager" -> app.live.UserManagerDialog(this).let { it.setDalvoiceCallBackHandler(callback); it.show() }
            "callback_type_move_live_set_chatting" -> app.live.LiveMessageDialog2(this).let {
                it.setDalvoiceCallBackHandler(callback)
                // When customer_type is absent, the string "false" is passed.
                it.setCustomerType(params["customer_type"] ?: "false")
                it.show()
            }
            "callback_type_view_playlist" -> if (playlistView.isShown) playlistView.hide() else playlistView.show()
            "callback_type_view_player" -> setPlayerVisible(true)
            "callback_type_close_player" -> setPlayerVisible(false)
        }
    }

    /** Settings, the honey box, RecordActivity and the alarm and timer screens hand back the type of their result and its params: callback routes them. */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val type = result.data?.getStringExtra("type") ?: return@registerForActivityResult
        // Only string values in the returned params bundle are copied, and other value types are
        // dropped; a result with no data or no type string routes nothing.
        val params = HashMap<String, String>()
        result.data?.getBundleExtra("params")?.let { b -> for (key in b.keySet()) b.getString(key)?.let { params[key] = it } }
        callback.dalvoiceCallBack(type, params)
    }

    /** The charge flow: a product and pay type picked in the shop open the charge page. */
    private val honeyShop by lazy {
        // Lazy, so one PaymentDialog is made on first use and reused; the isShowing check in
        // callback keeps it from being shown twice.
        PaymentDialog(this).apply {
            setOnDismissListener {
                // A dismissal without a selection opens nothing; with one, PayActivity receives
                // the chosen itemNum and payType.
                if (isSelected) startActivity(Intent(this@MainActivity, PayActivity::class.java)
                    .putExtra("itemNum", itemNum).putExtra("payType", payType))
            }
        }
    }

    /** Back closes the playlist panel and the full player before it pops a screen. */
    private val panelBack = object : OnBackPressedCallback(true) {
        // The order matters: the playlist panel closes before the full player, and only when
        // neither is shown does Back go further.
        override fun handleOnBackPressed() {
            when {
                playlistView.isShown -> playlistView.hide()
                storyPlayer.isShown -> setPlayerVisible(false)
                else -> {
                    // Disabling this callback for one dispatch lets the dispatcher pass Back to
                    // the next enabled callback, which pops the tab's screens; re-enabling it
                    // keeps panel handling for the next press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }

    /**
     * All three are assigned in onCreate before the receiver is registered, because onReceive
     * reads them.
     */
    private lateinit var storyPlayer: StoryPlayerView
    private lateinit var miniPlayer: MiniPlayerController
    private lateinit var playlistView: PlaylistView

    /**
     * Each of these two is set when its event opens a new dialog and is null until then; while it
     * is null, a picked image for it goes nowhere.
     */
    private var profileEditDialog: ProfileEditDialog? = null
    private var galleryUploadDialog: GalleryUploadDialog? = null
    /** The event that asked for an image: the picked one goes to its dialog. */
    private var imageRequest = ""
    /**
     * The file TakePicture writes into is set just before the camera launch, and cameraLauncher
     * reads it on return.
     */
    private var cameraFile: File? = null
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The picked content is copied into app storage under a random 15-character .jpg name,
            // so the dialogs get a file path instead of a content URI; a cancelled pick (null uri)
            // does nothing.
            val file = File(filesDir, AppUtils.getRandomName(15) + ".jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            setPickedImage(file.absolutePath)
        }
    }
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = cameraFile
        // A cancelled or failed capture (taken false) leaves the dialogs unchanged.
        if (taken && file != null) setPickedImage(file.absolutePath)
    }

    /** Album, camera or (but for a gallery image) remove, as ImageUploadDialog lists them. */
    private fun pickImage(type: String) {
        val dialog = ImageUploadDialog(this)
        // Only the gallery-image type sets isGalleryAdd, and isDelete follows it, so the remove
        // choice is enabled for that type alone.
        dialog.isGalleryAdd = type == "callback_type_user_gallery_image_edit"
        dialog.isGalleryProfile = type == "callback_type_user_gallery_profile_image_edit"
        dialog.isDelete = dialog.isGalleryAdd
        dialog.setOnDismissListener {
            // imageRequest changes only when the user chose an entry; a dialog closed without a
            // choice leaves the previous request in place.
            if (dialog.isSelected) {
                imageRequest = type
                // Position 0 opens the album; position 1 opens the camera with a FileProvider URI
                // for a new file in filesDir; any other position passes "delete" as the path.
                when (dialog.listItemPosition) {
                    0 -> albumLauncher.launch("image/*")
                    1 -> File(filesDir, AppUtils.getRandomName(15) + ".jpg").let {
                        cameraFile = it
                        cameraLauncher.launch(FileProvider.getUriForFile(this, "kr.co.rendarix.dalvoice.google.new_provider", it))
                    }
                    else -> setPickedImage("delete")
                }
            }
        }
        dialog.show()
    }

    private fun setPickedImage(path: String) {
        // The request recorded in pickImage chooses the target; the gallery-image type, like any
        // other value, adds the file to the upload dialog's list and updates its add button.
        when (imageRequest) {
            "callback_type_user_profile_image_edit" -> profileEditDialog?.setImage(path)
            "callback_type_user_gallery_profile_image_edit" -> galleryUploadDialog?.setImage(path)
            else -> galleryUploadDialog?.let {
                it.setAdapter(path, File(path).name, File(path))
                it.setBtnAdd()
            }
        }
    }

    /** Hands the player service's broadcasts to the full player, the mini player and the playlist panel. */
    private val playerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "BROADCAST_SET_VOICE" -> intent.getBundleExtra("params")?.let { setVoice(it) }
                "BROADCAST_PLAY_STATE_PLAY" -> setPlayIcons(true)
                "BROADCAST_PLAY_STATE_PAUSE" -> setPlayIcons(false)
                "BROADCAST_PLAY_POSITION_CHANGED" -> {
                    // The long values from the broadcast are narrowed to Int, the type SeekBar
                    // takes.
                    val duration = intent.getLongExtra("duration", 0L).toInt()
                    val position = intent.getLongExtra("position", 0L).toInt()
                    for (seekBar in arrayOf(miniPlayer.seekBar, storyPlayer.seekBar)) {
                        // A duration of 0 keeps each bar's previous max; setting progress here is
                        // not a user change, so SeekBarListener does not send it back to the
                        // service.
                        if (duration > 0) seekBar.max = duration
                        seekBar.progress = position
                    }
                    // The full player's time label and subtitles follow the same position as the
                    // bars.
                    storyPlayer.tvTime.text = AppUtils.getTimeFormat(position.toLong())
                    storyPlayer.updateSubtitles(position)
                }
                // As TimerActivity does at the end of a story: play icons, seek bars back to the start.
                "BROADCAST_PLAY_STATE_END" -> {
                    setPlayIcons(false)
                    miniPlayer.seekBar.progress = 0
                    storyPlayer.seekBar.progress = 0
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainAppBarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setDrawer()

        val content = binding.mainAppBarLayout.mainContentLayout
        for (title in intArrayOf(R.string.main_bottom_tab_home, R.string.main_bottom_tab_new, R.string.main_bottom_tab_search, R.string.main_bottom_tab_my)) {
            content.tabs.addTab(content.tabs.newTab().setText(title))
        }
        // The listener is added after the four tabs, so adding them fires nothing; showTab(0)
        // below builds the first tab explicitly.
        content.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(0)

        // The panels' buttons go to the player service and their events to callback; the seek bars are set here.
        storyPlayer = StoryPlayerView(this, content.playerLayout, callback)
        miniPlayer = MiniPlayerController(this, content.playerMiniLayout, callback)
        playlistView = PlaylistView(this, content.playlistLayout, callback)
        // Each bar gets its own SeekBarListener, and only drags by the user reach the service.
        miniPlayer.seekBar.setOnSeekBarChangeListener(SeekBarListener())
        storyPlayer.seekBar.setOnSeekBarChangeListener(SeekBarListener())
        val filter = IntentFilter()
        filter.addAction("BROADCAST_SET_VOICE")
        filter.addAction("BROADCAST_PLAY_STATE_PLAY")
        filter.addAction("BROADCAST_PLAY_STATE_PAUSE")
        filter.addAction("BROADCAST_PLAY_POSITION_CHANGED")
        filter.addAction("BROADCAST_PLAY_STATE_END")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val player = DalvoiceApplication.globalApplicationContext.serviceInterface
        // The icons start from the service's current state; a missing service counts as not
        // playing.
        setPlayIcons(player?.isPlaying == true)
        // A story already playing (the activity made again) shows in the mini player.
        if (player?.isSetVoice == true) player.sendVoiceData()

        // The stored PREF_BANNER list goes to PopupBannerCallback, so banners the user turned off
        // for good stay hidden.
        ApiClient.getApiService().bannerList("mobile_popup", AppUtils.authParams(this))
            .enqueue(PopupBannerCallback(PrefsHelper.get(this, "PREF_BANNER", ""), this))

        // The start-up version check: an installed version below the server's versionCode (the lowest it still
        // serves) must update first.
        ApiClient.getApiService().checkLatestVersion("android_google").enqueue(object : Callback<VersionCheckResponse> {
            override fun onResponse(call: Call<VersionCheckResponse>, response: Response<VersionCheckResponse>) {
                // A failed call or a false result leaves the app running with no prompt.
                val data = response.body()?.takeIf { it.result } ?: return
                @Suppress("DEPRECATION")
                if (packageManager.getPackageInfo(packageName, 0).versionCode < data.versionCode) {
                    // Example: an installed versionCode of 40 against a server versionCode of 42
                    // opens PopupVersionUpActivity; an installed 42 or higher opens nothing.
                    startActivity(Intent(this@MainActivity, PopupVersionUpActivity::class.java))
                }
            }

            override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {}
        })

        // After the first tab's screen is in place (its view is made when the activity starts).
        binding.root.post { openExtras(intent) }
    }

    /**
     * A MainActivity that already runs and gets a new intent handles its extras at once, since its
     * tab already exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openExtras(intent)
    }

    override fun onDestroy() {
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(playerReceiver)
        super.onDestroy()
    }

    /**
     * The extras SplashActivity hands on open the story, profile, voice message or room they name; a link to the
     * app's site opens the screen DeepLinkParser names.
     */
    private fun openExtras(intent: Intent) {
        // Each source is checked in turn and every one present fires, so an intent with both
        // customer_num and story_num pushes the profile and then the story on top of it.
        intent.data?.let { uri ->
            DeepLinkParser(this).checkLink(uri.toString())?.let { callback.dalvoiceCallBack(it.first, it.second) }
        }
        intent.getStringExtra("customer_num")?.let {
            callback.dalvoiceCallBack("callback_type_move_profile", hashMapOf("customer_num" to it))
        }
        intent.getStringExtra("story_num")?.let {
            callback.dalvoiceCallBack("callback_type_move_story", hashMapOf("story_num" to it))
        }
        intent.getStringExtra("voice_message_num")?.let {
            // Opens the signed-in user's own profile at its library view, using the stored
            // PREF_CUSTOMER_NUM as the number.
            val me = PrefsHelper.get(this, "PREF_CUSTOMER_NUM", 0).toString()
            callback.dalvoiceCallBack("callback_type_move_profile", hashMapOf("customer_num" to me, "view" to "library"))
        }
        intent.getStringExtra("room_num")?.let {
            callback.dalvoiceCallBack("callback_type_move_live_guest_in", hashMapOf("room_num" to it))
        }
    }

    private fun showTab(position: Int) {
        // Each call builds a new TabFragment and replaces the old one, so the screens pushed onto
        // the old tab go with it; callback_type_reload_tap uses this to rebuild the selected tab.
        val frg = TabFragment.Companion.newInstance(position)
        frg.setDalvoiceCallBackHandler(callback)
        tabFragment = frg
        // The tab is the primary navigation fragment, so Back first pops the screens pushed onto it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_frame, frg).setPrimaryNavigationFragment(frg).commitNow()
        // The new tab's own child transactions run now, so its first screen can be found right
        // after this call, for example by searchFragment or by the SearchFragment check below.
        frg.childFragmentManager.executePendingTransactions()
        // The new tab's fragment manager has added its Back callback (popping its screens): the panels' one is added
        // again after it, so it runs first.
        panelBack.remove()
        onBackPressedDispatcher.addCallback(this, panelBack)
        // Custom action bar content is cleared, and only a SearchFragment on top of the new tab
        // puts its search field back.
        supportActionBar?.setDisplayShowCustomEnabled(false)
        (frg.childFragmentManager.findFragmentById(R.id.main_contents_container) as? SearchFragment)?.showActionBarSearch()
    }

    /** The screen on top of the current tab. */
    private fun currentScreen(): Fragment? =
        tabFragment?.childFragmentManager?.findFragmentById(R.id.main_contents_container)

    /** The search tab's screen, after switching to that tab. */
    private fun searchFragment(): SearchFragment? {
        val tabs = binding.mainAppBarLayout.mainContentLayout.tabs
        // Selecting tab 2 (the third tab added in onCreate, the search title) fires onTabSelected,
        // whose showTab commits at once, so the lookup below already sees the search screen; if
        // tab 2 is already selected, nothing is rebuilt.
        if (tabs.selectedTabPosition != 2) {
            tabs.getTabAt(2)?.select()
        }
        return tabFragment?.childFragmentManager?.findFragmentById(R.id.main_contents_container) as? SearchFragment
    }

    /** Pushes a screen onto the current tab, with int arguments and the named string values of an event. */
    private fun open(frg: Fragment, args: Bundle = Bundle(), params: HashMap<String, String>? = null, vararg keys: String) {
        // Each named key is copied as a string, and a key missing from params (or a null params)
        // is stored as null. Example: keys "type" and "search_word" with only "type" present give
        // one value and one null.
        for (key in keys) {
            args.putString(key, params?.get(key))
        }
        // This bundle replaces any arguments the fragment already had.
        frg.arguments = args
        // Nothing opens while no tab exists.
        tabFragment?.addFragment(frg)
    }

    /** Story detail with its comments (newInstance puts story_num in its arguments). */
    private fun openStory(params: HashMap<String, String>) {
        val frg = StoryDetailFragment.newInstance(AppUtils.stringToInt(params["story_num"]))
        frg.setDalvoiceCallBackHandler(callback)
        tabFragment?.addFragment(frg)
    }

    private fun openGallery(params: HashMap<String, String>) {
        // The same push as openStory, here for a gallery item named by gallery_num.
        val frg = GalleryCommentFragment.newInstance(AppUtils.stringToInt(params["gallery_num"]))
        frg.setDalvoiceCallBackHandler(callback)
        tabFragment?.addFragment(frg)
    }

    /**
     * Every key is stored as an Int parsed from its string by AppUtils.stringToInt; for example,
     * genre_num "5" becomes 5.
     */
    private fun intArgs(params: HashMap<String, String>, vararg keys: String): Bundle {
        val args = Bundle()
        for (key in keys) {
            args.putInt(key, AppUtils.stringToInt(params[key]))
        }
        return args
    }

    /** The drawer lists the screens that nothing else opens. */
    private fun setDrawer() {
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets the icon's
        // initial state.
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainAppBarLayout.toolbar,
            R.string.app_name, R.string.app_name)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        val menu = binding.navView.menu
        // Item ids 1 to 7 are the keys the selection listener below switches on, so adding or
        // reordering items must keep the two matched.
        menu.add(0, 1, 1, getString(R.string.menu_feed))
        menu.add(0, 2, 2, getString(R.string.menu_attendance))
        menu.add(0, 3, 3, getString(R.string.menu_info))
        menu.add(0, 4, 4, getString(R.string.playlist_3))
        menu.add(0, 5, 5, getString(R.string.menu_setting))
        menu.add(0, 6, 6, getString(R.string.menu_honey_box))
        menu.add(0, 7, 7, getString(R.string.custom_voice_menu))
        binding.navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                1 -> FeedFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
                // Attendance and the honey box go through callback, so they open the same way as
                // when other screens ask for them.
                2 -> callback.dalvoiceCallBack("callback_type_move_attendance", null)
                3 -> InfoFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
                4 -> PlaylistFragment.newInstance().let { it.setDalvoiceCallBackHandler(callback); open(it) }
                5 -> settingLauncher.launch(Intent(this, DalvoiceSettingActivity::class.java))
                6 -> callback.dalvoiceCallBack("callback_type_move_boneybox", null)
                7 -> startActivity(Intent(this, CustomvoiceActivity::class.java))
            }
            // Every choice closes the drawer, and returning true marks the item as handled.
            binding.drawerLayout.closeDrawers()
            true
        }
    }

    /** Runs a search once the search screen's own request (its tag list when it opens) has finished. */
    private fun search(frg: SearchFragment, action: (SearchFragment) -> Unit) {
        // A search screen that is no longer added, for example after another tab switch, ends the
        // retry loop.
        if (!frg.isAdded) return
        if (frg.loading) {
            // While the search screen's own request is loading, this retries every 100 ms, so an
            // action that arrives right after the tab switch runs only once loading turns false.
            binding.root.postDelayed({ search(frg, action) }, 100)
        } else {
            action(frg)
        }
    }

    private fun setPlayerVisible(visible: Boolean) {
        if (visible) storyPlayer.show() else storyPlayer.hide()
    }

    /**
     * The story or voice message the service has set goes to both players; the list it plays from goes to the
     * playlist panel, which reloads it (and the service's queue) when it changes.
     */
    private fun setVoice(params: Bundle) {
        // A voice message (record_data) takes precedence over a story (data); with neither, both
        // players keep their content, but the mini player is still shown.
        val record = params.getString("record_data")
        val story = params.getString("data")
        if (record != null) {
            val data = Gson().fromJson(record, VoiceMessage::class.java)
            miniPlayer.setRecordData(data)
            storyPlayer.setRecordData(data)
        } else if (story != null) {
            val data = Gson().fromJson(story, StoryItem::class.java)
            miniPlayer.setStoryData(data)
            storyPlayer.setStoryData(data)
        }
        miniPlayer.show()
        val type = params.getString("playlistType") ?: ""
        val groupNum = params.getString("playlist_group_num") ?: ""
        // The panel reloads only when the list's identity changes. Example: type "chart" and group
        // "" arriving again for the next story leave the panel as it was, while a new group number
        // reloads it.
        if (type != playlistView.playlistType || groupNum != playlistView.playlistGroupNum) {
            playlistView.playlistType = type
            playlistView.playlistGroupNum = groupNum
            playlistView.playlistGroupName = params.getString("playlist_group_name") ?: ""
            playlistView.refresh()
        }
    }

    private fun setPlayIcons(playing: Boolean) {
        // The two players use separate icon sets, switched together so both show the same state.
        miniPlayer.btnPlay.setImageResource(if (playing) R.drawable.ic_pause_btn_2 else R.drawable.ic_play_btn_2)
        storyPlayer.ivPlay.setImageResource(if (playing) R.drawable.player_icon_pause else R.drawable.player_icon_play)
    }

    /** Saves the signed-in user's state from the server again and refreshes the profile on top. */
    private fun updateUserState() {
        ApiClient.getApiService().userState(AppUtils.authParams(this)).enqueue(object : Callback<UserStateResponse> {
            override fun onResponse(call: Call<UserStateResponse>, response: Response<UserStateResponse>) {
                // Nothing is saved unless the call succeeds with result true.
                val user = response.body()?.takeIf { it.result } ?: return
                PrefsHelper.put(this@MainActivity, "PREF_NICK_NAME", user.nickname)
                PrefsHelper.put(this@MainActivity, "PREF_IMG_SRC", user.img_src)
                PrefsHelper.put(this@MainActivity, "PREF_ADULT", user.adult)
                PrefsHelper.put(this@MainActivity, "PREF_CASH", user.cash)
                PrefsHelper.put(this@MainActivity, "PREF_POINT", user.point)
                PrefsHelper.put(this@MainActivity, "PREF_PROFILE_INFO", user.profile_info)
                PrefsHelper.put(this@MainActivity, "PREF_FOLLOWER_COUNT", user.follower_count)
                PrefsHelper.put(this@MainActivity, "PREF_FOLLOWING_COUNT", user.following_count)
                PrefsHelper.put(this@MainActivity, "PREF_CHANNEL_NAME", user.channel_name)
                // An activity made again meanwhile (a dark mode switch) has no tab left to refresh.
                if (!isDestroyed) (currentScreen() as? UserProfileFragment)?.reselectThisFragmentTab()
            }

            override fun onFailure(call: Call<UserStateResponse>, t: Throwable) {}
        })
    }


    /**
     * Handles a story buy response: a flag other than "0" shows the server's message, and a false
     * result runs storyBuyCheck again for the same story with the activity's callback. Only a
     * successful HTTP response with a body is acted on.
     */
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

    /**
     * Shows each popup banner that is forced open or not on the user's turned-off list, and
     * records "never see again" choices back into PREF_BANNER.
     */
    class PopupBannerCallback(
        private val bannerList: String,
        private val activity: MainActivity
    ) : Callback<BannerListResponse> {
        override fun onResponse(call: Call<BannerListResponse>, response: Response<BannerListResponse>) {
            if (response.isSuccessful) {
                response.body()?.takeIf { it.result }?.data?.let { data ->
                    for (i in data.indices) {
                        // A forced banner shows even if listed. For the others, with stored list
                        // "3,7", banner 7 is found and show stays false, while banner 5 sets show
                        // true. An empty stored list splits into one empty string, so show becomes
                        // true and every banner shows.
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
                        // A banner without an image is skipped, whatever its flag.
                        if (show && !data[i].thumbnail_src.isNullOrEmpty()) {
                            val bannerNum = data[i].banner_num.toString()
                            val pageLink = data[i].page_link
                            val popupBannerDialog =
                                ImageDialog(activity).apply {
                                    data[i].thumbnail_src?.let { setImage(it) }
                                    setForceOpen(data[i].force_open_yn == "y")
                                }
                            try {
                                // The isFinishing check and the catch keep a popup that arrives
                                // after the window is gone from stopping the app.
                                if (!activity.isFinishing) {
                                    popupBannerDialog.show()
                                }
                            } catch (e: WindowManager.BadTokenException) {
                                e.printStackTrace()
                            }
                            // The listener is attached after show and runs on any dismissal of
                            // this banner's dialog.
                            popupBannerDialog.setOnDismissListener { di ->
                                if (popupBannerDialog.isNeverSeeAgain) {
                                    // The banner's number moves to the end of the stored list
                                    // without duplicates. Example: "3,7" with banner 5 gives
                                    // "3,7,5", and "3,7" with banner 3 gives "7,3".
                                    val sb = StringBuilder()
                                    for (n in PrefsHelper.get(activity.applicationContext, "PREF_BANNER", "").split(",")) {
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
                                // Only a selected banner with a non-empty link navigates; a plain
                                // close only records the choice above.
                                if (popupBannerDialog.isSelected &&
                                    pageLink != null &&
                                    pageLink != ""
                                ) {
                                    deepLinkParser.checkLink(pageLink)?.let {
                                        // A link that DeepLinkParser understands and that points
                                        // at the app's own site becomes an in-app event here, and
                                        // the activity stays open.
                                        if (pageLink.contains("www.storyapp.example")) {
                                            activity.callback.dalvoiceCallBack(it.first, it.second)
                                            return@setOnDismissListener
                                        }
                                    }

                                    // Any other link opens as a VIEW intent limited to this app's
                                    // package; shop links are first rewritten by linkParamCheck,
                                    // and the activity finishes after starting it.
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

    /**
     * Turns a fetched story into the map the player service plays: its numbers, voice_src, the
     * story as JSON under data, the mini view type and the playlist type.
     */
    class PlayCallback(
        private val playlistType: String,
        private val params: HashMap<String, String> = HashMap()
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
                    // A group playlist goes on through its group.
                    for (key in arrayOf("isPlaylist", "playlist_group_num", "playlist_group_name")) {
                        // Only keys present in the original event are copied, so a single play
                        // carries no group fields.
                        params[key]?.let { playData[key] = it }
                    }
                    // The whole story is serialized under data; setVoice parses a story from a
                    // data key of the same name in the service's broadcasts.
                    playData["data"] = Gson().toJson(res.data)

                    val application = DalvoiceApplication.globalApplicationContext
                    application?.serviceInterface?.play(playData)
                }
            }
        }

        override fun onFailure(call: Call<StoryDataResponse>, t: Throwable) {}
    }

    /**
     * Only drags by the user are forwarded, so a drag to progress 30000 asks the service to
     * seekTo(30000), in the same units the position broadcasts use. Progress set by playerReceiver
     * has fromUser false and is not echoed back.
     */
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
                DalvoiceApplication.globalApplicationContext?.serviceInterface?.seekTo(
                    progress
                )
            }
        }
    }
}
