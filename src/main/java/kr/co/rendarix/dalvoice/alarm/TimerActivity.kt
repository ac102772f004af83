/*
 * Hosts a three-tab screen (timer, story shop, purchases) and a small story audio player shown
 * through two player-panel controllers. Fragment and panel events all arrive at callbackHandler.
 * It either swaps which panel is visible, forwards timer start or stop to a bound TimerService,
 * starts or toggles story audio through playStory, or finishes the activity with the event as its
 * result. playStory owns the single ExoPlayer and rebuilds it whenever the source changes.
 * playerListener and the self-rescheduling progressUpdater on the main-thread handler keep the
 * play icon and seek bars in step. The service binding made in onCreate fills timerService only
 * later, so every use of it null-checks first.
 */
package kr.co.rendarix.dalvoice.alarm

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import kr.co.rendarix.dalvoice.alarm.util.TimerService
import app.adapter.TabPagerAdapter
import app.alarm.MiniPlayerController
import app.alarm.SimplePlayerController
import app.alarm.StoryShopBuyFragment
import app.alarm.StoryShopFragment
import app.alarm.TimerFragment
import app.api.ActivityHelper
import app.api.AppUtils
import app.binding.ShopLayoutBinding
import app.model.StoryItem
import kr.co.rendarix.dalvoice.R

class TimerActivity : AppCompatActivity() {
    private lateinit var binding: ShopLayoutBinding
    private var serviceConnection: ServiceConnection? = null
    /**
     * Null until onServiceConnected delivers the binder, and set back to null on disconnect.
     */
    private var timerService: TimerService? = null
    /**
     * Null whenever no story is loaded; it is released in onStop and whenever playStory replaces
     * or clears the source.
     */
    private var player: ExoPlayer? = null
    /**
     * 0 means no story is selected; playStory only builds a player when this is nonzero.
     */
    private var storyNum = 0
    /**
     * Compared with the next request's voice_src to decide between toggling the current player and
     * building a new one.
     */
    private var voiceSrc: String? = null
    /**
     * Only the value "preview" matters: updateProgress then stops playback after 50 seconds.
     */
    private var contentType: String? = null
    private lateinit var timerPagerAdapter : TabPagerAdapter
    private var miniPlayer: MiniPlayerController? = null
    private var simplePlayer: SimplePlayerController? = null

    /**
     * Bound to the main looper so progressUpdater touches the seek bars on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShopLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityHelper.onCreate(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.setText(R.string.title_timer)

        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowCustomEnabled(false)
            ab.setDisplayShowTitleEnabled(false)
            ab.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material)
        }

        // The pager adapter and both player controllers share callbackHandler, so fragment events
        // and panel buttons are handled in one place.
        timerPagerAdapter = TabPagerAdapter(this, callbackHandler)
        val miniPlayerLayout = binding.shopMiniPlayerLayout
        miniPlayer = MiniPlayerController(this, miniPlayerLayout)
        miniPlayer!!.setDalvoiceCallBackHandler(callbackHandler)

        val simplePlayerLayout = binding.shopPlayerSimpleLayout
        simplePlayer = SimplePlayerController(this, simplePlayerLayout)
        simplePlayer!!.setDalvoiceCallBackHandler(callbackHandler)

        val pager: ViewPager2 = binding.container
        pager.adapter = timerPagerAdapter
        val tabs: TabLayout = binding.tabs
        // Labels positions 0 to 2; any other position would get no text.
        TabLayoutMediator(tabs, pager) { tab: TabLayout.Tab, position: Int ->
            when(position) {
                0 -> tab.setText(getString(R.string.tab_timer))
                1 -> tab.setText(getString(R.string.title_libraries))
                2 -> tab.setText(getString(R.string.my_purchases))
            }
        }.attach()

        // Every selection first calls playStory(null), which pauses and forgets the current story,
        // so switching tabs never leaves audio playing. Only the shop tab (position 1) shows the
        // mini player.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                playStory(null)
                when(tab.position) {
                    0 -> {
                        miniPlayer?.hide()
                        simplePlayer?.hide()
                    }
                    1 -> {
                        val fragment = timerPagerAdapter.getItem(tab.position)
                        if (fragment is StoryShopFragment) fragment.reselectThisFragmentTab()
                        miniPlayer?.show()
                        simplePlayer?.hide()
                    }
                    2 -> {
                        val fragment = timerPagerAdapter.getItem(tab.position)
                        if (fragment is StoryShopBuyFragment) fragment.reselectThisFragmentTab()
                        miniPlayer?.hide()
                        simplePlayer?.hide()
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // called when a tab is unselected
            }
            // Mirrors onTabSelected, so tapping the current tab again also stops playback and
            // refreshes that tab's fragment.
            override fun onTabReselected(tab: TabLayout.Tab) {
                playStory(null)
                when(tab.position) {
                    0 -> {
                        miniPlayer?.hide()
                        simplePlayer?.hide()
                    }
                    1 -> {
                        val fragment = timerPagerAdapter.getItem(tab.position)
                        if (fragment is StoryShopFragment) fragment.reselectThisFragmentTab()
                        miniPlayer?.show()
                        simplePlayer?.hide()
                    }
                    2 -> {
                        val fragment = timerPagerAdapter.getItem(tab.position)
                        if (fragment is StoryShopBuyFragment) fragment.reselectThisFragmentTab()
                        miniPlayer?.hide()
                        simplePlayer?.hide()
                    }
                }
            }
        })

        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                val binder = service as TimerService.LocalBinder
                timerService = binder.service
            }
            override fun onServiceDisconnected(arg0: ComponentName) {
                // serviceConnection is cleared only here; it is not reset when the connection
                // first succeeds.
                serviceConnection = null
                timerService = null
            }
        }

        serviceConnection = connection
        // BIND_AUTO_CREATE creates the service if it is not running. setPackage limits the intent
        // to that package.
        applicationContext.bindService(Intent(applicationContext
            , TimerService::class.java).setPackage("kr.co.rendarix.dalvoice.google")
            , connection, BIND_AUTO_CREATE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets the timer fragment only when the service is connected and idle. On the first start
     * the binding is usually still pending, so timerService is null and nothing happens.
     */
    override fun onStart() {
        super.onStart()
        if (timerService != null) {
            if (!timerService!!.isPlaying) {
                if (binding.container.adapter != null) {
                    val fragment = timerPagerAdapter.getItem(0)
                    if (fragment is TimerFragment) {
                        fragment.reset()
                    }
                }
            }
        }
    }

    /**
     * Releases the player when the screen stops. storyNum and voiceSrc are kept, so a later
     * request for the same voice_src finds player null and builds a fresh one instead of toggling.
     */
    override fun onStop() {
        super.onStop()
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }
    }

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) {
                showPauseIcon()
            } else {
                showPlayIcon()
            }
        }
        override fun onPlaybackStateChanged(playbackState: Int) {
            val playWhenReady = if (player != null) player!!.playWhenReady else false
            // On completion the views reset and the player rewinds to 0 with playWhenReady off, so
            // the next toggle replays the story from the start.
            if (playbackState == Player.STATE_ENDED) {
                resetPlayerViews()
                player?.seekTo(0)
                player?.playWhenReady = false
            } else {
                if (playWhenReady) {
                    showPauseIcon()
                } else {
                    showPlayIcon()
                }
            }
        }
    }

    private fun showPlayIcon() {
        miniPlayer?.btnPlay?.setImageResource(R.drawable.ic_play_btn_2)
    }

    private fun showPauseIcon() {
        miniPlayer?.btnPlay?.setImageResource(R.drawable.ic_pause_btn_2)
    }

    private fun resetPlayerViews() {
        showPlayIcon()
        resetSeekBars()
    }

    /**
     * A max of 0 leaves both bars empty until updateSeekBars gets a duration.
     */
    private fun resetSeekBars() {
        miniPlayer?.seekBar?.max = 0
        miniPlayer?.seekBar?.progress = 0
        simplePlayer?.seekBar?.max = 0
        simplePlayer?.seekBar?.progress = 0
    }

    /**
     * max is assigned only when it differs from the new duration. The progress is then set against
     * that max on both bars.
     */
    private fun updateSeekBars(position: Int, duration: Int) {
        if (miniPlayer?.seekBar == null || miniPlayer?.seekBar?.max != duration)
            miniPlayer?.seekBar?.max = duration
        miniPlayer?.seekBar?.progress = position
        if (simplePlayer?.seekBar == null || simplePlayer?.seekBar?.max != duration)
            simplePlayer?.seekBar?.max = duration
        simplePlayer?.seekBar?.progress = position
    }

    private val progressUpdater = Runnable {
        updateProgress()
    }

    /**
     * Removes any pending tick first, so repeated calls never queue more than one progressUpdater.
     * Ticks stop once the player is idle, ended, or paused.
     */
    private fun updateProgress() {
        val position = player?.currentPosition ?: 0L
        val duration = player?.duration ?: 0L
        handler.removeCallbacks(progressUpdater)

        updateSeekBars(position.toInt(), duration.toInt())

        player?.let {
            val playbackState: Int = it.playbackState
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                return
            }
            if (it.playWhenReady) {
                var delayMs: Long
                if (playbackState == Player.STATE_READY) {
                    // Aligns the next tick to the next whole second. Position 3150 gives 850 ms,
                    // landing near 4000. Position 3900 gives 100, which is under 200, so it
                    // becomes 1100 and lands near 5000 instead of firing almost at once.
                    delayMs = 1000 - position%1000
                    if (delayMs < 200) {
                        delayMs +=1000
                    }
                } else {
                    // While buffering the position is not advancing, so a flat one-second poll is
                    // used.
                    delayMs = 1000
                }
                if (contentType == "preview") {
                    // Checked only when a tick runs, so a preview stops within about a second
                    // after passing 50000 ms.
                    if (position > 50000) { // previews stop after 50 seconds
                        playStory(null)
                        return
                    }
                }
                handler.postDelayed(progressUpdater, delayMs)
            }
        }
    }

    /**
     * Routes events by type string; anything not matched below ends the activity with the event as
     * its result.
     */
    private val callbackHandler = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?, result: HashMap<String, String>?) {
            when (type) {
                "show_normal" -> {
                    miniPlayer?.show()
                    simplePlayer?.hide()
                }
                "show_simple" -> {
                    miniPlayer?.hide()
                    simplePlayer?.show()
                }
                "callback_type_timer_stop" -> {
                    // Passing null stops the timer; the start case forwards the result map as the
                    // timer's parameters.
                    timerService?.play(null)
                }
                "callback_type_timer_start" -> {
                    timerService?.play(result)
                }
                "callback_type_play_and_pause" -> {
                    // While the timer service reports playing, story play requests are ignored.
                    if (timerService == null || !timerService!!.isPlaying) {
                        playStory(result)
                    }
                }
                else -> {
                    // Copies every entry of the map into a Bundle of strings under "params", with
                    // the type under "type", then closes the screen.
                    val returnIntent = Intent()
                    returnIntent.putExtra("type", type)
                    val bundle = Bundle()
                    if (result != null) for (key in result.keys) {
                        bundle.putString(key, result[key])
                    }
                    returnIntent.putExtra("params", bundle)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        }
    }

    /**
     * Called with null, it pauses and forgets the story. With the same non-empty voice_src and a
     * live player, it only toggles play or pause. Otherwise it records the new story and builds a
     * new player.
     */
    private fun playStory(resultData: HashMap<String, String>?) {
        var replaceSrc = true
        if (resultData == null) {
            // This only pauses. Because replaceSrc stays true and storyNum becomes 0, the block
            // below then releases the player without building another.
            if (player != null && player!!.playWhenReady) {
                player!!.playWhenReady = false
            }
            storyNum = 0
            voiceSrc = null
            contentType = null
        } else {
            val gson = Gson()
            if (resultData.containsKey("data")) {
                // The story JSON is pushed to both panels even when the request only toggles
                // playback.
                val story: StoryItem = gson.fromJson(resultData["data"], StoryItem::class.java)
                miniPlayer?.setStoryData(story)
                simplePlayer?.setStoryData(story)
            }
            // same source while a player exists: toggle play/pause
            if (!voiceSrc.isNullOrEmpty() && voiceSrc == resultData["voice_src"] && player != null) {
                replaceSrc = false
                if (player!!.playWhenReady) {
                    player!!.playWhenReady = false
                } else {
                    player!!.playWhenReady = true
                    // Resuming restarts the progress ticks, which stopped when playback paused.
                    updateProgress()
                }
            }
            if (replaceSrc) {
                // Clears the icon and bars left by the previous story; skipped when nothing was
                // loaded.
                if (storyNum > 0) resetPlayerViews()
                // If story_num does not convert to a nonzero value, nothing is built below and
                // playback stays stopped.
                storyNum = AppUtils.stringToInt(resultData["story_num"])
                voiceSrc = resultData["voice_src"]
                contentType = resultData["type"]
            }
        }

        // The old player is always released before a new source, so only one ExoPlayer exists at a
        // time.
        if (replaceSrc) {
            if (player != null) {
                player!!.stop()
                player!!.release()
                player = null
            }
            if (storyNum != 0 && voiceSrc != null) {
                resetSeekBars()
                AppUtils.storyPlay(applicationContext, storyNum)
                val uri = Uri.parse(voiceSrc)

                player = ExoPlayer.Builder(applicationContext).build()
                player!!.addListener(playerListener)

                val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build()
                // Passing true lets ExoPlayer request and respond to audio focus for this media
                // usage.
                player!!.setAudioAttributes(AUDIO_ATTRIBUTES, true)

                // https sources go through a progressive source backed by DefaultHttpDataSource;
                // any other scheme uses the player's default source for a plain MediaItem.
                if (uri.scheme == "https") {
                    val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                        .createMediaSource(MediaItem.fromUri(uri))
                    player!!.setMediaSource(mediaSource)
                } else {
                    player!!.setMediaItem(MediaItem.fromUri(uri))
                }
                player!!.prepare()
                player!!.playWhenReady = true
                // Right after prepare the player is buffering, so this first tick is scheduled one
                // second out and re-aligns once it is ready.
                updateProgress()
            }
        }
    }
}
