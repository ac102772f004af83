/*
 * Hosts a two-tab screen, a recorder tab and a record list tab, and acts on the string-typed
 * events that its fragments and dialogs send through one shared callback. A single ExoPlayer plays
 * one voice at a time. It is rebuilt whenever the voice source changes, and a handler runnable
 * polls it to drive the seek bar of the list item that is playing. Picking an image from the
 * gallery or camera goes through a crop step on a shared temp.jpg. The result is copied to a file
 * with a random name and handed to the visible fragment. Uploading reads one row from
 * RecordDatabase and builds a signed multipart form. It then either sends the form to the server
 * or passes the record to VoiceMessageCheckDialog. A successful send ends the activity with a
 * result type for the caller.
 */
package kr.co.rendarix.dalvoice.record

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kr.co.rendarix.dalvoice.honey.PayActivity

import app.adapter.StoryAdapter6
import app.adapter.TargetPagerAdapter

import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.ImageUploadDialog
import app.api.LoadingDialog
import app.api.PrefsHelper

import app.binding.RecordBinding

import app.dialog3.PaymentDialog

import app.dialog4.ImageDialog2

import app.story.RecordFragment
import app.story.RecordListFragment
import app.record.VoiceMessageCheckDialog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import data.RecordDatabase
import data.RecordItem
import app.model.UploadResponse

class RecordActivity : AppCompatActivity() {
    private lateinit var recordPagerAdapter: TargetPagerAdapter
    private lateinit var binding: RecordBinding
    /**
     * Created by uploadRecord only when it is null, and set back to null on every dismiss path, so
     * null means no upload is showing its loading dialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Opened lazily by uploadRecord, deleteRecord and the upload response, and closed and nulled
     * in onDestroy.
     */
    private var recordDatabase: RecordDatabase? = null
    /**
     * At most one player exists. startPlayback releases the old one before building a new one, and
     * onStop releases it and sets it to null.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by the record start and stop events. While it is true, play and pause requests are
     * ignored and the back press does not finish the activity.
     */
    private var recording = false
    /**
     * Zero means nothing is loaded. playerControls uses this value to find the list view holder
     * whose controls to update.
     */
    private var playingRecordNum = 0
    /**
     * The voice URI string now loaded. startPlayback compares it with the incoming voice_src to
     * decide between toggling the current player and loading a new one.
     */
    private var playingVoiceSrc: String? = null
    private var listOptionsDialog: ImageUploadDialog? = null
    private var imageDialog: ImageDialog2? = null
    private var honeyShopDialog: PaymentDialog? = null
    private var storyDialog: VoiceMessageCheckDialog? = null
    /**
     * Bound to the main looper so that progressRunnable updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (player != null) {
                // Seeks only on user drags. The seek bar updates that updateProgress pushes arrive
                // with fromUser false, so they do not seek the player again.
                if (fromUser) player?.seekTo(progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
    /**
     * updateProgress posts and removes this same instance, which keeps at most one progress update
     * pending.
     */
    private val progressRunnable = Runnable { updateProgressStatic(this@RecordActivity) }

    private fun updateProgressStatic(activity: RecordActivity?) {
        activity?.updateProgress()
    }

    /**
     * Pushes the player's position and duration (both 0 when there is no player) to the seek bar.
     * It reschedules itself only while the player is playing, that is, not idle or ended and with
     * playWhenReady true.
     */
    private fun updateProgress() {
        val duration = (if (player == null) 0L else player!!.getDuration())
        val currentPosition = (if (player == null) 0L else player!!.getCurrentPosition())
        // Clears any pending run first, so a direct call from startPlayback or from a toggle
        // cannot start a second polling chain beside the posted one.
        handler.removeCallbacks(progressRunnable)
        updateSeekBar(currentPosition.toInt(), duration.toInt())
        val playbackState = if (player == null) null else player!!.getPlaybackState()
        // Polling stops here. A later play, through startPlayback or the toggle branch, calls
        // updateProgress again to restart it.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || player == null || !player?.getPlayWhenReady()!!) {
            return
        }
        var delayMs: Long
        if (playbackState == Player.STATE_READY) {
            // Align the next update with the next full second of playback
            delayMs = 1000 - currentPosition % 1000
            // Example: at position 4850 the delay is 150, which is under 200, so it becomes 1150
            // and the next tick lands on 6000. At 4300 the delay stays 700 and the tick lands on
            // 5000.
            if (delayMs < 200) {
                delayMs += 1000
            }
        } else {
            // While buffering there is no position to align to, so the poll runs every second.
            delayMs = 1000
        }
        handler.postDelayed(progressRunnable, delayMs)
    }

    /**
     * Mirrors the player's playWhenReady onto the play and pause look of the list item that is
     * playing.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) showPlayingState() else showPausedState()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            val playWhenReady = if (player == null) false else player!!.getPlayWhenReady()
            // When playback ends, the item UI is reset and the player is rewound with
            // playWhenReady cleared. The player stays alive, so a later tap on the same source
            // takes the toggle branch in startPlayback and plays again from the start.
            if (playbackState == Player.STATE_ENDED) {
                resetPlaybackUi()
                if (player != null) {
                    player?.seekTo(0)
                    player?.setPlayWhenReady(false)
                }
            } else if (playWhenReady) showPlayingState() else showPausedState()
        }
    }
    /**
     * Filled from the intent extras in onCreate. A value above 0 means the recording is addressed
     * to that target, and uploadRecord passes it on to VoiceMessageCheckDialog.
     */
    var targetNum = 0
    var targetNick: String? = ""
    var targetImg: String? = ""

    /**
     * Handed to TargetPagerAdapter and to VoiceMessageCheckDialog. It dispatches on the
     * callbackType string, and any type it does not list is ignored.
     */
    private val dalvoiceCallback: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(callbackType: String?, params: HashMap<String, String>?) {
            // Index 1 is the record list tab, as labelled by the tab strategy in onCreate.
            val storyTab = binding.tabs.getTabAt(1)
            when (callbackType) {
                "callback_type_record_start" -> {
                    recording = true
                    // Passing null stops the current playback and clears playingRecordNum and
                    // playingVoiceSrc, so no voice plays while recording.
                    startPlayback(null)
                }

                "callback_type_record_stop" -> recording = false
                "callback_type_record_save" -> {
                    if (storyTab != null) {
                        // Selecting the list tab fires onTabSelected, which refreshes the list so
                        // the saved record shows.
                        storyTab.select()
                    }
                }

                "callback_type_play_and_pause" -> {
                    // params is expected to carry record_num and voice_src. These are used by
                    // startPlayback.
                    if (!recording) startPlayback(params)
                }

                "callback_type_story_upload" -> {
                    // Without params nothing happens. A record_num that is missing or not above 0
                    // is also ignored, and a voice_message of "y" routes the upload to
                    // VoiceMessageCheckDialog.
                    val params = params ?: return
                    val recordNum = AppUtils.stringToInt(params["record_num"])
                    val isHoney = params["voice_message"] ?: ""
                    if (recordNum > 0) uploadRecord(recordNum, isHoney)
                }

                "callback_type_voice_message_complete" -> {
                    // Returns RESULT_OK to the caller, with the type string and an empty params
                    // bundle, then closes this screen.
                    val returnIntent = Intent()
                    returnIntent.putExtra("type", "callback_type_move_profile_librry")
                    returnIntent.putExtra("params", Bundle())
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }

                "callback_type_view_honey_shop" -> if (honeyShopDialog != null && !honeyShopDialog?.isShowing()!!) honeyShopDialog?.show()
                "callback_type_story_delete" -> {
                    // A record_num that is missing or not above 0 deletes nothing.
                    val recordNum = AppUtils.stringToInt(params?.get("record_num"))
                    if (recordNum > 0) deleteRecord(recordNum)
                }

                "callback_type_view_story_image" -> {
                    // Any open image dialog is dismissed first, so at most one is shown.
                    if (imageDialog != null) {
                        imageDialog?.dismiss()
                        imageDialog = null
                    }
                    if (params != null && params["img_src"] != null) {
                        // An empty img_src shows no dialog.
                        if ((params["img_src"]?.length ?: 0) > 0) {
                            imageDialog = ImageDialog2(this@RecordActivity, params["img_src"])
                            imageDialog?.show()
                        }
                    }
                }

                "callback_type_story_image_edit" -> if (listOptionsDialog != null) listOptionsDialog?.show()
            }
        }
    }
    /**
     * Enabled from the start, so every back press is consumed. While recording nothing happens,
     * and otherwise the activity finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!recording) finish()
        }
    }
    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * registered before the activity reaches STARTED.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onGalleryResult(this@RecordActivity, result)
    }

    /**
     * Decodes the picked image and writes it as JPEG at quality 100 to filesDir/temp.jpg, the same
     * file that tempImageUri exposes. It then asks a crop activity to crop that file in place at
     * 1:1 and 800x800.
     */
    private fun onGalleryResult(activity: RecordActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                data.data?.let { pickedUri ->
                    try {
                        activity.openFileOutput("temp.jpg", MODE_PRIVATE).use { fos ->
                            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source = ImageDecoder.createSource(activity.contentResolver, pickedUri)
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(activity.contentResolver, pickedUri)
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // If writing the temp file fails, no crop is launched and the pick is
                        // dropped.
                        return
                    }
                    val uri = activity.tempImageUri
                    val intent = Intent("com.android.camera.action.CROP")
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("aspectX", 1)
                    intent.putExtra("aspectY", 1)
                    intent.putExtra("outputX", 800)
                    intent.putExtra("outputY", 800)
                    intent.putExtra("scale", true)
                    // The crop output is the same URI as its input, so the cropped image replaces
                    // temp.jpg.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                    val resInfoList: List<ResolveInfo>
                    // API 33 added the ResolveInfoFlags overload of queryIntentActivities. Older
                    // versions use the int flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
                    } else {
                        @Suppress("deprecation")
                        resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    }
                    // The URI comes from FileProvider, so every activity that can take the intent
                    // is granted read and write access before the launch.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // The result is handled in onCropResult.
                    activity.cropLauncher.launch(intent)
                }
            }
        }
    }
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onCameraResult(this@RecordActivity, result)
    }

    /**
     * The camera wrote its photo to tempImageUri, passed as EXTRA_OUTPUT in handleListItem, so the
     * crop reads and writes that same temp.jpg.
     */
    private fun onCameraResult(activity: RecordActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val uri = activity.tempImageUri
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 800)
            intent.putExtra("outputY", 800)
            intent.putExtra("scale", true)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            val resInfoList: List<ResolveInfo>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
            } else {
                @Suppress("deprecation")
                resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            }
            // Grants are given to every activity that resolves, because the crop app both reads
            // and writes through the FileProvider URI.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.cropLauncher.launch(intent)
        }
    }
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onCropResult(this@RecordActivity, result)
    }

    /**
     * Expects the cropped image in filesDir/temp.jpg. It copies that file to a new name so that
     * the next pick can reuse temp.jpg, removes temp.jpg, and passes the new path to the fragment
     * that is shown.
     */
    private fun onCropResult(activity: RecordActivity, result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // createTempImageFile creates an empty file if none exists. A null result means it could
        // not be created, and nothing is applied.
        val createTempImageFile = activity.createTempImageFile() ?: return
        val absolutePath = createTempImageFile.absolutePath
        // The extension is taken from the temp path, so it is jpg. With a 15-character random name
        // this gives filesDir/<name>.jpg.
        val ext = absolutePath.substring(absolutePath.lastIndexOf(".") + 1)
        val newFileName = activity.filesDir.absolutePath + "/" + AppUtils.getRandomName(15) + "." + ext
        val newFile = File(newFileName)
        try {
            // An existing file with that name is overwritten by the copy. If createNewFile returns
            // false, the method stops. An IOException here is swallowed and the copy is still
            // tried.
            if (newFile.exists()) {
            } else if (newFile.createNewFile()) {
            } else {
                return
            }
        } catch (e: IOException) {
        }
        // Copy the cropped temp image to a uniquely named file
        try {
            // Copies in 1 KB chunks until read returns no more bytes.
            FileInputStream(createTempImageFile).use { fis ->
                FileOutputStream(newFile).use { fos ->
                    val buffer = ByteArray(1024)
                    var readSize: Int
                    while (fis.read(buffer).also { readSize = it } > 0) {
                        fos.write(buffer, 0, readSize)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The temp file is deleted after the copy step whether or not the copy succeeded. A failed
        // delete is only logged.
        if (!createTempImageFile.delete()) {
            Log.d("DalVoice", "tmp Image not deleted!")
        }
        val imgSrc = newFile.absolutePath
        activity.applyImageToFragment(imgSrc)
    }

    /**
     * Routes the path to the fragment of the tab shown: 0 is the recorder and 1 is the list.
     * handleListItem also sends the string "delete" through here, and the fragment interprets it.
     */
    private fun applyImageToFragment(imgSrc:String) {
        if(binding.container.currentItem == 0){
            val fragment = recordPagerAdapter.getItem(binding.container.currentItem) as? RecordFragment
            fragment?.setDialogImage(imgSrc)
        }else if (binding.container.currentItem == 1){
            val listFragment = recordPagerAdapter.getItem(binding.container.currentItem) as? RecordListFragment
            listFragment?.setDialogImage(imgSrc)
        }
    }
    
    /**
     * Runs from the options dialog's dismiss listener and acts only when isSelected is true.
     * Position 0 is the gallery, 1 the camera (as ImageUploadDialog lists them) and 2 removes the image.
     */
    private fun handleListItem(position: Int) {
        if (listOptionsDialog != null) {
            if (listOptionsDialog?.isSelected == true) {
                if (position == 1) { 
                    // Reading tempImageUri creates temp.jpg if it is missing, so the camera has a
                    // target to write to.
                    val tempImgUri = tempImageUri
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE, null)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImgUri)
                    cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                    val resInfoList: List<ResolveInfo>
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        resInfoList = packageManager.queryIntentActivities(cameraIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
                    } else {
                        @Suppress("deprecation")
                        resInfoList = packageManager.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    }
                    // The camera app writes into the FileProvider URI, so each activity that can
                    // take the capture intent is granted access first.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        grantUriPermission(packageName, tempImgUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    cameraLauncher.launch(cameraIntent)
                } else if (position == 0) { 
                    // ACTION_PICK with the images content type lets the user choose an existing
                    // image. The result is handled in onGalleryResult.
                    val galleryIntent = Intent(Intent.ACTION_PICK)
                    galleryIntent.type = MediaStore.Images.Media.CONTENT_TYPE
                    galleryLauncher.launch(galleryIntent)
                } else if (position == 2) { 
                    applyImageToFragment("delete")
                }
            }
        }
    }

    /**
     * Returns filesDir/temp.jpg and creates it empty when absent. It returns null only when
     * createNewFile reports false. If an IOException is swallowed, the file object is still
     * returned.
     */
    private fun createTempImageFile(): File? {
        val imgFile = File(getFilesDir().absolutePath + "/temp.jpg")
        try {
            if (imgFile.exists()) {
            } else if (imgFile.createNewFile()) {
            } else return null
        } catch (e: IOException) {
        }
        return imgFile
    }

    /**
     * Each read calls createTempImageFile, so the file exists before its content URI is handed
     * out. The authority passed to getUriForFile has to be one of the app's FileProvider
     * authorities.
     */
    private val tempImageUri: Uri?
        get() {
            val imageFile = createTempImageFile()
            return imageFile?.let { file ->
                FileProvider.getUriForFile(applicationContext, "kr.co.rendarix.dalvoice.google.new_provider", file)
            }
        }

    /**
     * Finds the record row by id, fills a RecordItem with duration, info text and image fallback,
     * checks the customer number, and builds the multipart form. It then either sends the form
     * through storyUpload or, for voice messages, opens VoiceMessageCheckDialog.
     */
    private fun uploadRecord(recordNum: Int, isHoney: String) {
        if (recordNum > 0) {
            // The loading dialog is reused if one is already showing. The paths below dismiss it
            // and set it back to null.
            if (progressDialog == null) {
                progressDialog = LoadingDialog(this)
                progressDialog?.show()
            }
            if (recordDatabase == null) {
                recordDatabase = RecordDatabase(applicationContext)
                recordDatabase?.open()
            }
            // The user's profile image, used as the record image when the row has none.
            val defaultImgSrc = PrefsHelper.get(this, "PREF_IMG_SRC", "")
            val record = RecordItem()
            // -1 marks that no row matched. The record_num > 0 check below then skips the upload.
            record.record_num = -1
            val cursor = recordDatabase?.getAllColumns()
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Scans every row and compares _id with the requested number. The break below
                    // stops at the first match.
                    if (recordNum == cursor.getInt(cursor.getColumnIndex("_id"))) {
                        record.record_num = cursor.getInt(cursor.getColumnIndex("_id"))
                        record.story_title = cursor.getString(cursor.getColumnIndex("title"))
                        record.story_desc = cursor.getString(cursor.getColumnIndex("desc"))
                        record.public_range = cursor.getString(cursor.getColumnIndex("public_range"))
                        record.adult = cursor.getString(cursor.getColumnIndex("adult"))
                        record.price = cursor.getString(cursor.getColumnIndex("price")).toInt()
                        record.story_tag = cursor.getString(cursor.getColumnIndex("tag"))
                        record.is_upload = cursor.getString(cursor.getColumnIndex("is_upload"))
                        record.voice_src = cursor.getString(cursor.getColumnIndex("name"))
                        val tempImg = cursor.getString(cursor.getColumnIndex("img_src"))
                        if (tempImg != null && tempImg != "") {
                            record.img_src = tempImg
                        } else {
                            record.img_src = defaultImgSrc
                        }
                        // A null voice path becomes "", which does not exist, so duration and
                        // story_info are left unset.
                        val origin = File(if (record.voice_src == null) "" else record.voice_src!!)
                        if (origin.exists()) {
                            val lastModDate = origin.lastModified()
                            val fileDate = Date(lastModDate)
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(applicationContext, Uri.fromFile(origin))
                            // The duration is in milliseconds as text. A missing value counts as
                            // 0.
                            val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val duration = durationStr?.toLong() ?: 0L
                            mediaMetadataRetriever.release()
                            record.voice_playtime = AppUtils.getTimeFormat(duration)
                            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                            val scopeText: String
                            // Maps public_range to a label. Any value it does not list gets the
                            // same label as "all".
                            when (record.public_range) {
                                "friends" -> scopeText = getString(2131952570)
                                "private" -> scopeText = getString(2131952572)
                                "all" -> scopeText = getString(2131952569)
                                "channel" -> scopeText = getString(2131952571)
                                else -> scopeText = getString(2131952569)
                            }
                            val adultText: String
                            // Only "y" and "n" get a label. Any other value leaves the adult part
                            // empty.
                            when (record.adult) {
                                "y" -> adultText = getString(2131952565)
                                "n" -> adultText = getString(2131952564)
                                else -> adultText = ""
                            }
                            // Joins the modified time, file size, duration, scope and adult label
                            // with " | ".
                            record.story_info = (sdf.format(fileDate) + " | "
                                    + AppUtils.getFileSize(origin.length()) + " | "
                                    + AppUtils.getTimeFormat(duration) + " | "
                                    + scopeText + " | "
                                    + adultText)
                        }
                        break
                    }
                }
                cursor.close()
                if (record.record_num > 0) {
                    val cusNum = PrefsHelper.get(applicationContext, "PREF_CUSTOMER_NUM", 0)
                    // Without a positive customer number, nothing is sent. The user gets a toast
                    // and the loading dialog is closed.
                    if (cusNum <= 0) {
                        Toast.makeText(getApplication(), getString(2131952606), Toast.LENGTH_SHORT).show()
                        if (progressDialog != null && progressDialog?.isShowing()!!) {
                            progressDialog?.dismiss()
                            progressDialog = null
                        }
                        return
                    }
                    val nowTimeStamp = System.currentTimeMillis()
                    // The mac is computed by CryptoUtil over the same cusNum and timestamp that
                    // are also sent below as customer_num and time.
                    val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$cusNum&time=$nowTimeStamp&")
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val voice = record.voice_src
                    if (voice != null) {
                        val voiceFile = File(voice)
                        if (voiceFile.exists()) {
                            // The voice part is added only if the file exists on disk.
                            val voiceBody = voiceFile.asRequestBody("audio/*".toMediaTypeOrNull())
                            builder.addFormDataPart("voice", voiceFile.name, voiceBody)
                        }
                    }
                    val userImgSrc = PrefsHelper.get(applicationContext, "PREF_IMG_SRC", "")
                    // The image is sent as list_image only when it differs from the profile image.
                    // A record that fell back to the profile image at the step above therefore
                    // sends no list_image.
                    if (record.img_src != null && record.img_src != "" && record.img_src != userImgSrc) {
                        val imageFile = File(if (record.img_src == null) "" else record.img_src!!)
                        if (imageFile.exists()) {
                            builder.addFormDataPart("list_image", imageFile.name, imageFile.asRequestBody("image/*".toMediaTypeOrNull()))
                        }
                    }
                    builder.addFormDataPart("customer_num", cusNum.toString())
                    builder.addFormDataPart("time", nowTimeStamp.toString())
                    builder.addFormDataPart("mac", mac)
                    builder.addFormDataPart("title", record.story_title ?: "")
                    builder.addFormDataPart("desc", record.story_desc ?: "")
                    builder.addFormDataPart("voice_playtime", record.voice_playtime ?: "")
                    if(record.public_range == "channel") {
                        // The channel scope is sent as "all" plus story_channel_num from prefs.
                        // The local record still keeps "channel", which is checked again in
                        // onResponse.
                        builder.addFormDataPart("public_range", "all")
                        builder.addFormDataPart("story_channel_num",
                            PrefsHelper.get(
                                getApplicationContext(), "PREF_CHANNEL_NUM", 0).toString())
                    }else {
                        builder.addFormDataPart("public_range", record.public_range ?: "all")
                    }

                    builder.addFormDataPart("view_type", "basic")
                    // If adult is null, "Y" is sent.
                    builder.addFormDataPart("adult", record.adult ?: "Y")

                    // With voice_message "y" the record is handed to VoiceMessageCheckDialog, and no
                    // request is enqueued here.
                    if(isHoney == "y"){

                        storyDialog = VoiceMessageCheckDialog(this)
                        // Given the same callback, so the dialog's events, such as
                        // callback_type_voice_message_complete, come back through
                        // dalvoiceCallback.
                        storyDialog?.setDalvoiceCallBackHandler(dalvoiceCallback)
                        storyDialog?.id = record.record_num
                        storyDialog?.title = record.story_title
                        storyDialog?.desc = record.story_desc
                        storyDialog?.voiceSrc = record.voice_src
                        storyDialog?.imgSrc = record.img_src
                        storyDialog?.playtime = record.voice_playtime

                        // The target is passed only when the screen was opened for a target.
                        if(targetNum > 0){
                            storyDialog?.targetNum = targetNum
                            storyDialog?.targetNick = targetNick.toString()
                        }


                        // With cash at 0 or below and points at 9 or below, the dialog is not
                        // opened. The honey shop is shown if it is not already showing, a toast
                        // appears, and the loading dialog is closed.
                        if((PrefsHelper.get(applicationContext, "PREF_CASH", 0) <= 0) && (PrefsHelper.get(applicationContext, "PREF_POINT", 0) <= 9)){
                            if(honeyShopDialog != null && honeyShopDialog?.isShowing()!! == false)
                                honeyShopDialog?.show()
                            Toast.makeText(applicationContext, getString(2131952781), Toast.LENGTH_SHORT).show()
                            if (progressDialog != null && progressDialog?.isShowing()!!) {
                                progressDialog?.dismiss()
                                progressDialog = null
                            }
                        } else {
                            storyDialog?.show()
                            // Every dismiss closes the loading dialog. If the dialog's isPoint is
                            // true on dismiss, it is shown again.
                            storyDialog?.setOnDismissListener { it ->
                                if(storyDialog?.isPoint == true) {
                                    storyDialog?.show()
                                }

                                if ((progressDialog != null && progressDialog?.isShowing()!!)) {
                                    progressDialog?.dismiss()
                                    progressDialog = null
                                }
                            }
                        }
                    }else {
                        // Retrofit on Android delivers these callbacks on the main thread, so they
                        // can touch dialogs and finish the activity.
                        ApiClient.getApiService().storyUpload(builder.build())?.enqueue(object : Callback<UploadResponse?> {
                            // On a network failure, only the loading dialog is closed. No message
                            // is shown.
                            override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                                if (progressDialog != null && progressDialog?.isShowing()!!) {
                                    progressDialog?.dismiss()
                                    progressDialog = null
                                }
                            }

                            override fun onResponse(call: Call<UploadResponse?>, response: Response<UploadResponse?>) {
                                if (progressDialog != null && progressDialog?.isShowing()!!) {
                                    progressDialog?.dismiss()
                                    progressDialog = null
                                }
                                if (response.isSuccessful) {
                                    val data = response.body()
                                    if (data != null) {
                                        // is_upload is set to "y" only when the server reports
                                        // result true. The database is opened again if it has been
                                        // set to null.
                                        if (data.result) {
                                            if (recordDatabase == null) {
                                                recordDatabase = RecordDatabase(applicationContext)
                                                recordDatabase?.open()
                                            }
                                            recordDatabase?.updateIsUploadColumn(recordNum, "y")
                                        }
                                        // Any non-null body finishes the activity, even when
                                        // result is false. Channel uploads return
                                        // callback_type_move_profile_channel, and all others
                                        // return callback_type_move_social with the server's msg.
                                        if(record.public_range == "channel") {
                                            Toast.makeText(applicationContext, 2131952584, Toast.LENGTH_SHORT).show()
                                            var intent = Intent()
                                            intent.putExtra("type", "callback_type_move_profile_channel")
                                            intent.putExtra("params", Bundle())
                                            setResult(RESULT_OK, intent)
                                            finish()
                                        }else {
                                            Toast.makeText(applicationContext, data.msg, Toast.LENGTH_SHORT).show()
                                            var intent = Intent()
                                            intent.putExtra("type", "callback_type_move_social")
                                            intent.putExtra("params", Bundle())
                                            setResult(RESULT_OK, intent)
                                            finish()
                                        }
                                    }
                                } else {
                                    // On a response that is not successful, a toast is shown and
                                    // the activity stays open.
                                    Toast.makeText(applicationContext, "업로드 실패", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Scans for the row with this id. It deletes its voice file and image file if they exist,
     * removes the row, and refreshes the list when the list tab is shown.
     */
    private fun deleteRecord(recordNum: Int) {
        if (recordDatabase == null) {
            recordDatabase = RecordDatabase(applicationContext)
            recordDatabase?.open()
        }
        val cursor = recordDatabase?.getAllColumns()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("_id")) == recordNum) {
                    val voice_src = cursor.getString(cursor.getColumnIndex("name"))
                    val voiceFile = File(voice_src)
                    if (voiceFile.exists()) {
                        // A failed file delete is only logged, and the row is removed anyway.
                        val status = voiceFile.delete()
                        if (!status) {
                            Log.d("Dalvoice", "File not found!")
                        }
                    }
                    val img_src = cursor.getString(cursor.getColumnIndex("img_src"))
                    val listImageFile = File(img_src)
                    if (listImageFile.exists()) {
                        val status = listImageFile.delete()
                        if (!status) {
                            Log.d("Dalvoice", "File not found!")
                        }
                    }
                    recordDatabase?.deleteColumn(recordNum)
                    // The refresh runs only when the list tab is shown, so the deleted item
                    // disappears there.
                    if(binding.container.currentItem == 1){
                        val listFragment = recordPagerAdapter.getItem(binding.container.currentItem) as? RecordListFragment
                        listFragment?.reselectThisFragmentTab()
                    }
                    break
                }
            }
        }
        cursor?.close()
    }

    /**
     * A null map stops and clears playback. A map with the voice already loaded toggles play and
     * pause. Any other map loads its record_num and voice_src into a new player.
     */
    private fun startPlayback(map: HashMap<String, String>?) {
        if (map == null) {
            if (player != null && player?.getPlayWhenReady()!!) player?.setPlayWhenReady(false)
            playingRecordNum = 0
            playingVoiceSrc = null
        } else {
            // Same voice again toggles play/pause on the existing player
            if (playingVoiceSrc != null && playingVoiceSrc != "" && playingVoiceSrc == map["voice_src"]) {
                // After onStop the player is null while playingVoiceSrc is still set. A tap on the
                // same voice then falls through and rebuilds the player.
                if (player != null) {
                    if (player?.getPlayWhenReady()!!) {
                        player?.setPlayWhenReady(false)
                    } else {
                        player?.setPlayWhenReady(true)
                        // Resuming restarts the progress polling, which stopped when playback
                        // paused.
                        updateProgress()
                    }
                    return
                }
            }
            // Resets the previous item's controls before playingRecordNum changes, because
            // playerControls finds the view holder by that number.
            if (playingRecordNum > 0) resetPlaybackUi()
            playingRecordNum = AppUtils.stringToInt(map["record_num"])
            playingVoiceSrc = map["voice_src"]
        }
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }
        // If record_num was missing or 0, or voice_src was absent, the old player is already
        // released and nothing new plays.
        if (playingRecordNum == 0) return
        if (playingVoiceSrc == null) return
        // Resets the seek bar to 0/0 and attaches the listener, so user drags seek the new player.
        attachSeekBarListener()
        val uri = Uri.parse(playingVoiceSrc)
        player = ExoPlayer.Builder(applicationContext).build()
        player?.addListener(playerListener)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()
        // Passing true lets ExoPlayer request and manage audio focus itself.
        player?.setAudioAttributes(audioAttributes, true)

        // https URIs go through a ProgressiveMediaSource over DefaultHttpDataSource. Other values,
        // such as a plain file path, whose parsed scheme is null, use the player's default source
        // for the MediaItem.
        if (uri.scheme == "https") {
            val dataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
            val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            player?.setMediaSource(mediaSource)
        } else {
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(mediaItem)
        }
        player?.prepare()
        player?.setPlayWhenReady(true)
        // Starts the progress polling. updateProgress keeps rescheduling itself while the player
        // plays.
        updateProgress()
    }

    /**
     * Like the other UI helpers below, this does nothing when playerControls is null, for example
     * when the list tab is not shown or the item has no bound holder.
     */
    private fun showPlayingState() {
        val playerControlsView = playerControls
        playerControlsView?.setPlayUi(true)
    }

    private fun showPausedState() {
        val playerControlsView = playerControls
        playerControlsView?.setPlayUi(false)
    }

    private fun resetPlaybackUi() {
        val playerControlsView = playerControls
        if (playerControlsView != null) {
            playerControlsView.setPlayUi(false)
            // A null listener detaches the seek bar from the player.
            playerControlsView.setSeekbarUi(0, 0, null)
        }
    }

    private fun attachSeekBarListener() {
        val playerControlsView = playerControls
        playerControlsView?.setSeekbarUi(
            0, 0,
            seekBarListener
        )
    }

    /**
     * Called on every progress tick. It passes a null listener.
     */
    private fun updateSeekBar(currentPosition: Int, duration: Int) {
        val playerControlsView = playerControls
        playerControlsView?.setSeekbarUi(currentPosition, duration, null)
    }

    // View holder of the currently playing item in the record list tab
    private val playerControls: StoryAdapter6.StoryViewHolder?
        get() {
            var playerControlsView: StoryAdapter6.StoryViewHolder? = null
            if(binding.container.currentItem == 1){
                val listFragment = recordPagerAdapter.getItem(binding.container.currentItem) as? RecordListFragment
                playerControlsView = listFragment?.getViewHolder(playingRecordNum) as StoryAdapter6.StoryViewHolder?
            }

            return playerControlsView
        }

    /**
     * binding must be inflated before any callback reads binding.tabs or binding.container. The
     * adapter is created before setTarget and before it is attached to the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        ActivityHelper.onCreate(this)
        recordPagerAdapter = TargetPagerAdapter(this, dalvoiceCallback)

        setSupportActionBar(binding.toolbar)

        val intent = intent
        if(intent != null){
            // Missing extras default to 0 and "". A targetNum above 0 switches the title to "To."
            // plus the target's nick.
            targetNum = intent.getIntExtra("target_num", 0)
            targetNick = intent.getStringExtra("target_nick") ?: ""
            val targetImgExtra = intent.getStringExtra("target_img") ?: ""
            targetImg = targetImgExtra
            val nick = targetNick
            if (nick != null) {
                recordPagerAdapter.setTarget(targetNum, nick, targetImgExtra)
            }
        }
        
        if(targetNum > 0) 
            binding.toolbarTitle.setText("To. " + targetNick)
        else{
            binding.toolbarTitle.setText(2131952740)
        }

        val actionbar = getSupportActionBar()
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setDisplayShowHomeEnabled(true)
            actionbar.setDisplayShowCustomEnabled(false)
            actionbar.setDisplayShowTitleEnabled(false)
            actionbar.setHomeAsUpIndicator(2131231008)
        }

        // On dismiss, PayActivity opens with the chosen item and pay type, but only if the user
        // picked one.
        honeyShopDialog = PaymentDialog(this)
        honeyShopDialog?.setOnDismissListener { 
            if (this.honeyShopDialog?.isSelected == true) {
                val viewIntent = Intent(this, PayActivity::class.java)
                viewIntent.putExtra("itemNum", this.honeyShopDialog?.itemNum)
                viewIntent.putExtra("payType", this.honeyShopDialog?.payType)
                startActivity(viewIntent)
            }
        }
        
        listOptionsDialog = ImageUploadDialog(this)
        listOptionsDialog?.setTitle("")
        // Each dismiss forwards the chosen position. handleListItem acts only when the dialog
        // reports isSelected.
        listOptionsDialog?.setOnDismissListener { 
            val dialog = listOptionsDialog
            if (dialog != null) {
                this.handleListItem(dialog.listItemPosition)
            }
        }

        binding.container.setAdapter(recordPagerAdapter)

        // Labels tab 0 as the recorder and tab 1 as the list. attach() keeps the tabs in sync with
        // the pager pages.
        TabLayoutMediator(binding.tabs, binding.container, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.setText(getString(2131952578))
            }
            else if (position == 1) {
                tab.setText(getString(2131952579))
            }
        }).attach()

        // Selecting or reselecting the list tab asks the list fragment to refresh itself.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if(tab.getPosition() == 1){
                    val listFragment = recordPagerAdapter.getItem(tab.getPosition()) as? RecordListFragment
                    listFragment?.reselectThisFragmentTab()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if(tab.getPosition() == 1){
                    val listFragment = recordPagerAdapter.getItem(tab.getPosition()) as? RecordListFragment
                    listFragment?.reselectThisFragmentTab()
                }

            }
        })
    }

    /**
     * Stops any pending progress update and closes the database. The player was already released
     * in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressRunnable)
        if (recordDatabase != null) {
            recordDatabase?.close()
            recordDatabase = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes the activity directly. Unlike the back callback, it does
        // not check recording.
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Playback stops whenever the screen is no longer visible. playingVoiceSrc is kept, so a later
     * tap on the same item rebuilds the player in startPlayback.
     */
    override fun onStop() {
        super.onStop()
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }
    }
}
