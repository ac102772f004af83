/*
 * Edits one alarm, either the stored row named by the "alarm_num" extra or a new one with
 * defaults, and writes it to AlarmDatabase and AlarmScheduler on save. Every control writes
 * straight into the shared alarmItem, and bindAlarmToViews copies alarmItem into the views once
 * the listeners are set. Choosing a story in StoryShopBuyDialog reaches dalvoiceListener, which
 * starts a DownloadThread that copies the voice into filesDir and points alarmItem.filename at the
 * copy. Previews also pass through dalvoiceListener into togglePlayback, which owns the single
 * ExoPlayer that onStop releases. Saving deletes the replaced voice file; going back deletes the
 * new one.
 */
package kr.co.rendarix.dalvoice.alarm

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import kr.co.rendarix.dalvoice.R

import app.alarm.StoryShopBuyDialog
import alarm.AlarmScheduler
import app.api.ActivityHelper
import app.api.AppUtils
import app.api.LoadingDialog
import app.binding.ActivityAlarmAddBinding
import database.AlarmData
import database.AlarmDatabase

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.HashMap

class AlarmAddActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAlarmAddBinding

    private var loadingDialog: LoadingDialog? = null
    private var voiceDialog: StoryShopBuyDialog? = null

    /**
     * Opened in onCreate, or again in the save handler if it is null, and closed and cleared in
     * onDestroy.
     */
    private var dbHelper: AlarmDatabase? = null
    /**
     * The alarm being edited. Every listener and the save handler read and write this one object;
     * onCreate sets it before attaching any listener, or finishes and returns first.
     */
    private var alarmItem: AlarmData? = null
    /**
     * Preview player, built only by togglePlayback. It is released there when replaced or stopped,
     * and in onStop; null means nothing is loaded.
     */
    private var player: ExoPlayer? = null

    /**
     * 0 means a new alarm. A positive value is the row being edited, and after an insert it holds
     * the new row number.
     */
    private var alarmNum = 0
    /**
     * storyNum and voiceSrc describe what the player was last loaded with. togglePlayback compares
     * a request against voiceSrc to choose between pausing or resuming and rebuilding the player,
     * and a null request clears both.
     */
    private var storyNum = 0
    private var voiceSrc: String? = null
    /**
     * Filename the alarm had when the screen opened. Save deletes this file when the alarm now
     * points elsewhere; going back deletes the new file and keeps this one.
     */
    private var initialFilename: String? = null

    /**
     * After playback ends, the player is rewound and paused but stays prepared, so the next toggle
     * with the same voiceSrc replays from the start without rebuilding.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) {
                player?.seekTo(0)
                player?.setPlayWhenReady(false)
            }
        }
    }

    /**
     * Single entry point for both the dialog and this screen's own controls. A play-and-pause
     * request goes to togglePlayback, a selection applies the chosen story, and any other type is
     * handed back to the caller as the result Intent and ends the screen.
     */
    private val dalvoiceListener: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?, params: HashMap<String, String?>?) {
            when (type) {
                "callback_type_play_and_pause" -> {
                    this@AlarmAddActivity.togglePlayback(params)
                }
                "callback_type_alarm_selected" -> {
                    if (params != null) {
                        val storyId = AppUtils.stringToInt(params["story_num"])
                        // A selection without a positive story number is ignored, leaving the
                        // current story and file untouched.
                        if ((storyId <= 0)) {
                            return
                        }
                        val storyImgSrc = params["img_src"]
                        var voiceSrc = params["voice_src"]
                        val storyTitle = params["story_title"]
                        applyStory(storyId, storyImgSrc, voiceSrc, storyTitle)
                    }
                }
                else -> {
                    // The result carries the type under "type" and every params entry as a string
                    // in a Bundle under "params"; params must not be null on this path.
                    var intent = Intent()
                    intent.putExtra("type", type)
                    val bundle: Bundle = Bundle()
                    for (key in params!!.keys) {
                        bundle.putString(key, params[key])
                    }
                    intent.putExtra("params", bundle)

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Discards a voice downloaded during this visit. Example: editing an alarm whose file is A,
     * picking a story downloads B; back deletes B and leaves A, which the stored row still uses.
     */
    private val backCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (alarmItem?.filename != null && alarmItem?.filename != (initialFilename ?: "")) {
                val voiceFile = File(alarmItem?.filename)
                if (voiceFile.exists()) {
                    if (!voiceFile.delete()) {
                        Log.d("Dalvoice", "File not found!")
                    }
                }
            }

            finish()
        }
    }

    /**
     * The order matters. alarmItem is loaded or built first, the listeners are attached next, and
     * bindAlarmToViews runs last, so the label, switch icons and title that its setters touch are
     * updated through those listeners.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlarmAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        ActivityHelper.onCreate(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.setText(R.string.title_alarm_add)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowCustomEnabled(false)
            setDisplayShowTitleEnabled(false)

            setHomeAsUpIndicator(R.drawable.ic_menu_back_alarm)
        }

        // Opened here only if it is not already open; onDestroy closes it.
        if (dbHelper == null) {
            dbHelper = AlarmDatabase(this)
            dbHelper!!.open()
        }

        // Without the extra, alarmNum stays 0 and a new alarm is built below.
        val intent = intent
        if ((intent != null)) {
            alarmNum = intent.getIntExtra("alarm_num", 0)
        }

        // Loads the stored alarm. If the row is missing or has another number, the screen
        // finishes and the rest of onCreate is skipped.
        if (alarmNum > 0) {
            var alarmCursor = dbHelper?.getColumn(alarmNum)
            if ((alarmCursor != null)) {
                alarmItem = dbHelper?.getAlarmListItemData(alarmCursor)
            }

            if ((alarmItem == null) || (alarmItem?.alarm_num != alarmNum)) {
                finish()
                return
            }
        } else {
            // New alarm defaults: the current hour and minute, no weekdays, vibration and sound
            // on, enabled, volume 100, and no story. With story_num 0, save is refused until a
            // story is chosen.
            val calendar: Calendar = Calendar.getInstance()

            alarmItem = AlarmData()
            alarmItem?.hour = calendar.get(Calendar.HOUR_OF_DAY)
            alarmItem?.minute = calendar.get(Calendar.MINUTE)
            alarmItem?.title = ""
            alarmItem?.story_title = ""
            alarmItem?.filename = ""
            alarmItem?.story_num = 0
            alarmItem?.week_1_yn = "n"
            alarmItem?.week_2_yn = "n"
            alarmItem?.week_3_yn = "n"
            alarmItem?.week_4_yn = "n"
            alarmItem?.week_5_yn = "n"
            alarmItem?.week_6_yn = "n"
            alarmItem?.week_7_yn = "n"
            alarmItem?.holiday_yn = "n"
            alarmItem?.vibration_yn = "y"
            alarmItem?.on_off = "on"
            alarmItem?.sound_yn = "y"
            alarmItem?.volume = 100
        }

        // Captured after loading, so later story picks can be told apart from the stored file.
        initialFilename = alarmItem?.filename

        // All seven weekday chips follow one pattern. Each click flips the matching week_N_yn
        // between "y" and "n" and swaps between a white circle with white text (on) and a
        // transparent circle with #ffb200 text (off). bindAlarmToViews draws the same two looks
        // from the stored values.
        binding.tvWeek1.setOnClickListener { v ->
            if ((alarmItem?.week_1_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek1.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_1_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek1.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_1_yn = "y"
            }
        }

        binding.tvWeek2.setOnClickListener { v ->
            if ((alarmItem?.week_2_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek2.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_2_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek2.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_2_yn = "y"
            }
        }

        binding.tvWeek3.setOnClickListener { v ->
            if ((alarmItem?.week_3_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek3.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_3_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek3.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_3_yn = "y"
            }
        }

        binding.tvWeek4.setOnClickListener { v ->
            if ((alarmItem?.week_4_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek4.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_4_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek4.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_4_yn = "y"
            }
        }

        binding.tvWeek5.setOnClickListener { v ->
            if ((alarmItem?.week_5_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek5.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_5_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek5.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_5_yn = "y"
            }
        }

        binding.tvWeek6.setOnClickListener { v ->
            if ((alarmItem?.week_6_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek6.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_6_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek6.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_6_yn = "y"
            }
        }

        binding.tvWeek7.setOnClickListener { v ->
            if ((alarmItem?.week_7_yn == "y")) {
                v.setBackgroundResource(R.drawable.btn_circle_transparent)
                binding.tvWeek7.setTextColor(Color.parseColor("#ffb200"))
                alarmItem?.week_7_yn = "n"
            } else {
                v.setBackgroundResource(R.drawable.btn_circle_white)
                binding.tvWeek7.setTextColor(Color.parseColor("#ffffff"))
                alarmItem?.week_7_yn = "y"
            }
        }

        // Only a user drag changes the stored volume and restarts the preview. Programmatic
        // changes, such as the one in bindAlarmToViews, only refresh the label.
        binding.alarmVolume.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    alarmItem?.volume = progress

                    // The null request first clears storyNum and voiceSrc, so the following
                    // request is not treated as a toggle of the same file. togglePlayback then
                    // rebuilds the player with the new volume. Example: dragging to 40 while voice
                    // X plays stops X, then reloads X at volume 0.4. With story_num 0, the second
                    // request loads nothing.
                    dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", null)

                    val params = HashMap<String, String?>()
                    params["story_num"] = alarmItem?.story_num.toString()
                    params["voice_src"] = alarmItem?.filename

                    dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", params)
                }

                binding.tvSeekbar.text = String.format("%d", seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvSeekbar.text = String.format("%d", seekBar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvSeekbar.text = String.format("%d", seekBar.progress)
            }
        })

        // Turning sound on stores "y" and starts a preview of the chosen file; turning it off
        // stores "n" and stops the preview. The right-hand drawable mirrors the state.
        binding.switchSound.setOnCheckedChangeListener { switch, checked  ->
            if (checked) {
                alarmItem?.sound_yn = "y"

                val params = HashMap<String, String?>()
                params["story_num"] = alarmItem?.story_num.toString()
                params["voice_src"] = alarmItem?.filename

                dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", params)

                binding.switchSound.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_switch_alarm_on), null)
            } else {
                alarmItem?.sound_yn = "n"

                dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", null)

                binding.switchSound.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_switch_alarm_off), null)
            }
        }

        binding.switchVibration.setOnCheckedChangeListener { _, checked  ->
            if (checked) {
                alarmItem?.vibration_yn = "y"

                binding.switchVibration.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_switch_alarm_on), null)
            } else {
                alarmItem?.vibration_yn = "n"

                binding.switchVibration.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_switch_alarm_off), null)
            }
        }

        binding.etTitle.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            // Keeps the title in alarmItem after every edit, including the setText call in
            // bindAlarmToViews.
            override fun afterTextChanged(s: Editable) {
                alarmItem ?: return
                alarmItem?.title = s.toString()
            }
        })

        // When the title field gains focus, the scroll view is moved down 100 ms later.
        binding.etTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollView.postDelayed(Runnable { scrollDown() }, 100)
            }
        }

        // Created once per screen and reused by openVoiceDialog. Picks and other events come back
        // through dalvoiceListener.
        voiceDialog = StoryShopBuyDialog(this)
        voiceDialog!!.setDalvoiceCallBackHandler(dalvoiceListener)
        voiceDialog!!.setShop("goodmorning")

        binding.btnAlarmBuylist.setOnClickListener {
            openVoiceDialog()
        }

        // Saving needs a chosen story with a non-empty filename. Otherwise a notice is shown and
        // the screen stays open.
        binding.btnSave.setOnClickListener {
            if ((alarmItem == null) || (alarmItem?.story_num == 0) || (alarmItem != null && alarmItem?.filename == null) || (alarmItem != null && alarmItem?.filename?.length == 0)) {
                val builder = AlertDialog.Builder(this@AlarmAddActivity)
                val dialog: AlertDialog = builder.setMessage(R.string.title_alarm_no_selected)
                    .setPositiveButton(R.string.ok) { _, _ ->
                    }
                    .create()

                dialog.show()

                return@setOnClickListener
            }

            // The time is read from the picker only here. The picker has no listener, so
            // alarmItem.hour and minute keep their loaded values until save.
            alarmItem?.hour = binding.timePicker.hour
            alarmItem?.minute = binding.timePicker.minute

            // When a newly chosen voice replaced the stored one, the old file is deleted now that
            // the row will point at the new one.
            if (initialFilename != null) {
                if (initialFilename != (alarmItem?.filename ?: "")) {
                    val voiceFile = File(initialFilename)
                    if (voiceFile.exists()) {
                        if (!voiceFile.delete()) {
                            Log.d("Dalvoice", "File not found!")
                        }
                    }
                }
            }

            if ((dbHelper == null)) {
                dbHelper = AlarmDatabase(this@AlarmAddActivity)
                dbHelper!!.open()
            }
            // Saving always enables the alarm and clears ext.
            alarmItem?.on_off = "on"
            alarmItem?.ext = ""

            // For an edited alarm, the existing schedule is removed before its row is updated. A
            // new alarm takes the row number returned by insertColumn as alarmNum.
            if (alarmNum > 0) {
                AlarmScheduler.removeAlarm(this, alarmNum)
                dbHelper?.updateColumn(
                    alarmNum.toLong(),
                    alarmItem!!
                )
            } else {
                dbHelper?.insertColumn(alarmItem!!)!!.toInt().also { alarmNum = it }
            }
            // Scheduling uses the saved hour and minute and needs a positive row number, so an
            // insert that returns 0 or less leaves the alarm unscheduled.
            if (alarmNum > 0) {
                AlarmScheduler.addAlarm(
                    this, alarmNum,
                    alarmItem?.hour!!, alarmItem?.minute!!
                )
            }

            finish()
        }

        bindAlarmToViews()

        // An edited alarm with a story starts previewing its stored file at once. The null request
        // first makes sure the following one loads fresh instead of toggling.
        if ((alarmItem?.story_num!! > 0)) {
            dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", null)

            val params = HashMap<String, String?>()
            params["story_num"] = alarmItem?.story_num.toString()
            params["voice_src"] = alarmItem?.filename

            dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", params)
        }

    }

    /**
     * Closes the database opened in onCreate or by save.
     */
    override fun onDestroy() {
        super.onDestroy()

        if ((dbHelper != null)) {
            dbHelper?.close()
            dbHelper = null
        }
    }

    /**
     * Leaving the screen stops and releases the preview. storyNum and voiceSrc are kept, but with
     * player null, the next request for the same voiceSrc rebuilds the player instead of toggling
     * it.
     */
    override fun onStop() {
        super.onStop()

        if ((player != null)) {
            player?.stop()
            player?.release()
            player = null
        }
    }

    /**
     * Copies the remote voice to localPath off the UI thread. On an error the partial file is
     * deleted and the alarm forgets the path, so saving asks for a story again.
     */
    inner class DownloadThread(
        private val url: String?,
        private val localPath: String
    ) : Thread() {
        /**
         * Each story choice starts a new thread with a freshly named path, so several of these
         * threads can run at once if the user picks again before one finishes.
         */
        override fun run() {
            val filecUrl = url
            val fileName = localPath
            var failed = false

            try {
                val mFileUrl = URL(filecUrl)
                val conn: HttpURLConnection = mFileUrl.openConnection() as HttpURLConnection
                // When the content length is known, the buffer matches it: a 300000-byte reply is
                // read through a 300000-byte buffer. The loop still handles reads that return
                // fewer bytes.
                var len = conn.getContentLength()

                // Without a length (chunked reply) the copy goes through an 8 KB buffer.
                if ((len == -1)) len = 8192
                val tmpByte = ByteArray(len)
                var `is` = conn.getInputStream()
                var file = File(fileName)
                var fos: FileOutputStream = FileOutputStream(file)

                // Copies until read returns 0 or -1 at the end of the stream; each write uses only
                // the bytes actually read.
                while (true) {
                    val read: Int = `is`.read(tmpByte)
                    if (read <= 0) {
                        break
                    }
                    fos.write(tmpByte, 0, read)
                }

                `is`.close()
                fos.close()
                conn.disconnect()
            } catch (e: MalformedURLException) {
                val getmessage = e.message

                Log.e("ERROR1", getmessage ?: "")
                failed = true
            } catch (e: IOException) {
                val getmessage = e.message

                Log.e("ERROR2", getmessage ?: "")

                e.printStackTrace()
                failed = true
            }
            if (failed) {
                File(fileName).delete()
                // The filename is cleared only if alarmItem still points at this thread's path, so
                // a later pick that already replaced it is left alone. The check runs on the UI
                // thread, like the other writers of alarmItem.
                runOnUiThread { if (alarmItem?.filename == fileName) alarmItem?.filename = "" }
            }

            if ((loadingDialog != null)) {
                if ((loadingDialog != null) && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                    loadingDialog = null
                }
            }

            // Playback callbacks touch the player and views, so they are posted to the UI thread.
            // It plays the local file now in alarmItem.filename, unless the screen has been left
            // (onStop releases the preview and nothing would release a new one).
            if (!failed && alarmItem?.sound_yn == "y") {
                runOnUiThread {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) sendPlayCallback(this@AlarmAddActivity)
                }
            }
        }

        /**
         * Sends the request through dalvoiceListener, so it reaches togglePlayback like any
         * control's request. If voiceSrc already equals this file and a player exists, the request
         * toggles that player instead of loading a new one.
         */
        private fun sendPlayCallback(activity: AlarmAddActivity) {
            val params = HashMap<String, String?>()
            params["story_num"] = alarmItem?.story_num.toString()
            params["voice_src"] = alarmItem?.filename

            activity.dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", params)

        }
    }

    /**
     * Copies alarmItem into the views without reading anything back. It is called once, after the
     * listeners are attached.
     */
    private fun bindAlarmToViews() {
        binding.timePicker.minute = alarmItem?.minute ?: 0
        binding.timePicker.hour = alarmItem?.hour ?: 0

        if ((alarmItem?.week_1_yn == "y")) {
            binding.tvWeek1.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek1.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek1.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek1.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_2_yn == "y")) {
            binding.tvWeek2.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek2.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek2.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek2.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_3_yn == "y")) {
            binding.tvWeek3.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek3.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek3.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek3.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_4_yn == "y")) {
            binding.tvWeek4.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek4.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek4.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek4.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_5_yn == "y")) {
            binding.tvWeek5.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek5.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek5.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek5.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_6_yn == "y")) {
            binding.tvWeek6.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek6.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek6.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek6.setTextColor(Color.parseColor("#ffb200"))
        }

        if ((alarmItem?.week_7_yn == "y")) {
            binding.tvWeek7.setBackgroundResource(R.drawable.btn_circle_white)
            binding.tvWeek7.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.tvWeek7.setBackgroundResource(R.drawable.btn_circle_transparent)
            binding.tvWeek7.setTextColor(Color.parseColor("#ffb200"))
        }

        // volume must be non-null here. A change of progress calls onProgressChanged with fromUser
        // false, which only refreshes the label.
        binding.alarmVolume.progress = alarmItem?.volume!!

        // Without a stored story title, the button shows the no-selection text.
        if ((alarmItem?.story_title != null) && (alarmItem?.story_title!!.length > 0)) {
            binding.btnAlarmBuylist.text = alarmItem?.story_title!!
        } else {
            binding.btnAlarmBuylist.setText(R.string.title_alarm_no_selected)
        }

        // A switch fires its listener only when this call changes its state; the listener then
        // updates the icon and may start or stop a preview.
        binding.switchSound.isChecked = alarmItem?.sound_yn == "y"
        binding.switchVibration.isChecked = alarmItem?.vibration_yn == "y"

        binding.etTitle.setText(alarmItem?.title)
    }

    /**
     * The toolbar up button finishes directly, without the file cleanup that backCallback does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Any running preview is stopped before the shop dialog opens, and the dialog is not shown a
     * second time while it is open.
     */
    private fun openVoiceDialog() {
        dalvoiceListener.dalvoiceCallBack("callback_type_play_and_pause", null)
        if ((voiceDialog != null) && !voiceDialog!!.isShowing()) {
            voiceDialog!!.show()
        }
    }

    /**
     * Starts the download before updating alarmItem, so the alarm points at the local path at
     * once, while the file may still be written.
     */
    private fun applyStory(storyNum: Int, storyImg: String?, voiceSrc: String?, storyTitle: String?) {
        // The extension comes from the URL: a voiceSrc ending in "/a.mp3" gives a local file
        // ending in ".mp3" under filesDir.
        val extension = MimeTypeMap.getFileExtensionFromUrl(voiceSrc)
        val filename = filesDir.absolutePath + "/" + AppUtils.getRandomName(15) + "." + extension
        val downloadThread = DownloadThread(voiceSrc, filename)
        downloadThread.start()

        alarmItem?.story_num = storyNum
        alarmItem?.img_src = storyImg
        alarmItem?.filename = filename
        alarmItem?.story_title = storyTitle
        // The button keeps its old text when the story has no title.
        if ((alarmItem?.story_title != null)) {
            binding.btnAlarmBuylist.text = alarmItem?.story_title
        }
    }

    /**
     * Handles every play-and-pause request. Null params means stop: pause, forget the source and
     * release the player. A request whose voice_src equals the loaded non-empty source, with a
     * live player, toggles play and pause. Anything else releases the old player and builds a new
     * one for the given story and source.
     */
    private fun togglePlayback(params: HashMap<String, String?>?) {
        if ((params == null)) {
            if ((player != null) && player!!.getPlayWhenReady()) {
                player!!.setPlayWhenReady(false)
            }

            this.storyNum = 0
            this.voiceSrc = null
        } else {
            // Example: while file X plays, a request for X pauses it, a second request for X
            // resumes it, and a request for Y falls through and replaces the player.
            if ((voiceSrc != null) && (voiceSrc != "") && (voiceSrc == params["voice_src"])) {
                if ((player != null)) {
                    val playWhenReady = player!!.getPlayWhenReady()

                    player!!.setPlayWhenReady(!playWhenReady)
                    return
                }
            }

            this.storyNum = AppUtils.stringToInt(params["story_num"])
            this.voiceSrc = params["voice_src"]
        }

        // Reached for stops and for new sources. The old player is released before any new one is
        // built, so at most one exists.
        if ((player != null)) {
            player!!.stop()
            player!!.release()
            player = null
        }

        // Nothing is loaded for story 0 or a missing source, which leaves the screen with no
        // player.
        if ((storyNum == 0) || (voiceSrc == null)) {
            return
        }

        // Called once per fresh load, never on a toggle.
        AppUtils.storyPlay(applicationContext, storyNum)

        player = ExoPlayer.Builder(applicationContext).build()
        player!!.addListener(playerListener)

        val uri = Uri.parse(voiceSrc)
        // Usage and content type are taken from the alarm stream, so the preview plays as alarm
        // audio. Passing false means the player does not manage audio focus.
        val audioUsage = Util.getAudioUsageForStreamType(AudioManager.STREAM_ALARM)
        val contentType = Util.getAudioContentTypeForStreamType(AudioManager.STREAM_ALARM)
        val audioAttributes = AudioAttributes.Builder().setUsage(audioUsage).setContentType(contentType).build()
        player?.setAudioAttributes(audioAttributes, false)

        // https sources are streamed through an HTTP data source. Anything else, such as the local
        // path written by a download, is given as a plain media item.
        if ((uri.getScheme() == "https")) {
            val mediaSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                    .createMediaSource(MediaItem.fromUri(uri))
            player!!.setMediaSource(mediaSource)
        } else {
            val mediaItem: MediaItem = MediaItem.fromUri(uri)
            player!!.setMediaItem(mediaItem)
        }

        // Playback starts as soon as the player is ready.
        player!!.prepare()
        player!!.setPlayWhenReady(true)

        // A volume from 0 to 100 becomes a player volume from 0.0 to 1.0; for example, 75 becomes
        // 0.75. A negative value leaves the player's default.
        if (alarmItem != null) {
            if ((alarmItem?.volume!! >= 0)) {
                player?.volume = (alarmItem?.volume!! / 100f)
            }
        }
    }

    /**
     * Called 100 ms after the title gains focus. It scrolls by a fixed 800 px rather than to the
     * field's position.
     */
    private fun scrollDown() {
        binding.scrollView.smoothScrollBy(0, 800)
    }
}
