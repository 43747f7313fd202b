/*
 * A video control overlay that turns taps, drag gestures and button clicks into calls on a
 * VideoPlayer and on several listener callbacks. A single tap is posted as this Runnable and run
 * after a 300 ms window, where it toggles the controls. A second tap inside that window cancels it
 * and toggles play/pause instead. In full screen, a horizontal drag seeks the player live, and a
 * vertical drag changes window brightness on the left half or music volume on the right half, each
 * shown in a dialog that takes no touches. Full screen moves this view's parent and a sibling view
 * into the activity's content view and restores them on exit from saved state. A second "throw"
 * layout mirrors progress and play state for a remote screen. showControllers, hideControllers and
 * the touch code all read the shared flags isFullScreen, isLocked and isThrowing.
 */
package com.net.jzplayer

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.net.jzplayer.binding.VideoControlBaseBinding
import com.net.jzplayer.control.BaseControlView
import com.net.jzplayer.player.ControlMessageListener
import com.net.jzplayer.player.OnScreenStatusListener
import com.net.jzplayer.player.VideoPlayer
import com.net.jzplayer.listener.ThrowTvListener
import com.net.jzplayer.utils.ActivityUtils
import com.net.jzplayer.utils.DimensionUtils
import com.net.jzplayer.utils.ScreenUtils
import com.net.jzplayer.utils.TimeFormatter

import java.util.Locale

import kotlin.math.abs

class VideoControllerView(
  context: Context,
  attrs: AttributeSet
) : BaseControlView(context, attrs), View.OnClickListener, Runnable {

  /**
   * Inflated in init with attachToRoot true, so every layout child is a direct child of this view.
   */
  private val binding: VideoControlBaseBinding
  /**
   * Parallel arrays: a position picked in the more-functions panel indexes both, so they must keep
   * the same length and order.
   */
  private val speedLabels = arrayOf("1.0倍", "1.2倍", "1.5倍", "1.8倍", "2.0倍")
  private val speedValues = arrayOf(1.0f, 1.2f, 1.5f, 1.8f, 2.0f)

  /**
   * Set through setPlayer. Until then every player call is a null-safe no-op, and onTouchEvent
   * skips its isPrepared check.
   */
  private var player: VideoPlayer? = null

  /**
   * The three gesture dialogs are created on first use and reused afterwards.
   */
  private var volumeDialog: Dialog? = null
  private var brightnessDialog: Dialog? = null
  private var progressDialog: Dialog? = null
  private var volumeProgress: ProgressBar? = null
  private var volumeText: TextView? = null
  private var volumeIcon: ImageView? = null
  private var brightnessProgress: ProgressBar? = null
  private var brightnessText: TextView? = null
  private var messageListener: ControlMessageListener? = null
  private var screenStatusListener: OnScreenStatusListener? = null
  /**
   * These four are assigned only when showSeekProgress first creates progressDialog.
   */
  private lateinit var seekProgressBar: ProgressBar
  private lateinit var seekTimeText: TextView
  private lateinit var totalTimeText: TextView
  private lateinit var seekIcon: ImageView
  /**
   * Filled by enterFullScreen and read by exitFullScreen to put the views, height and system UI
   * flags back.
   */
  private var parentGroup: ViewGroup? = null
  private var sideView: View? = null
  private var savedHeight: Int? = null
  private var savedSystemUiVisibility: Int? = null

  private var isFullScreen = false
  private var isLocked = false
  private var isPlaying = false
  /**
   * When this is 1, toggleFullScreen does nothing and applyInitialScreenStatus forces the
   * full-screen control layout.
   */
  private var screenStatus = 0
  private var isThrowing = false

  private var playIndex = 0
  private var durationText: String? = null
  private var throwDurationText: String? = null
  private var shareListener: PlayVideoView.ShareTvListener? = null
  var moreClickListener: PlayVideoView.MoreClickListener? = null
  var throwTvListener: ThrowTvListener? = null

  /**
   * Gesture state. ACTION_DOWN records the start point and clears the three mode flags. At most
   * one mode is chosen per gesture, once a drag passes touchSlop.
   */
  private var downX = 0f
  private var downY = 0f
  private var seekStartPosition = 0L
  private var startBrightness = 0f
  private var startVolume = 0
  private var isSeeking = false
  private var isAdjustingBrightness = false
  private var isAdjustingVolume = false
  /**
   * Uptime of the most recent ACTION_DOWN. Double-tap detection and run both measure from it.
   */
  private var touchDownTime = 0L
  private var isTapCandidate = false
  private var elapsedTime = 0L
  /**
   * doubleTapTimeout is in milliseconds. touchSlop is in raw pixels, not dp.
   */
  private val doubleTapTimeout = 300
  private val touchSlop = 80

  private var audioManager: AudioManager? = null

  /**
   * screenStatus is still 0 here, so applyInitialScreenStatus has no effect until setScreenStatus
   * calls it again.
   */
  init {
    binding = DataBindingUtil.inflate<VideoControlBaseBinding>(
      LayoutInflater.from(context), R.layout.view_video_control, this, true
    )
    requestFocusFromTouch()
    // The panel starts from the current speed label. Picking position 2, for example, shows
    // "1.5倍", closes the panel and sets speed 1.5f.
    binding.moreController.setup(binding.tvSpeed.text.toString(), speedLabels,
      object : MoreFunView.MoreFunListener {
        override fun onShareClick() {
          moreClickListener?.onShare()
        }

        override fun onDownloadClick() {
          moreClickListener?.onDownload(playIndex)
        }

        override fun onItemSelected(position: Int) {
          binding.tvSpeed.text = speedLabels[position]
          hideMoreFunPanel()
          player?.setSpeed(speedValues[position])
        }
      })

    audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    setupListeners()

    hideControllers()
    showVideoCover()
    applyInitialScreenStatus()
  }

  /**
   * Registers this view as the click handler for every button, so onClick tells them apart by view
   * identity.
   */
  private fun setupListeners() {
    // A user drag reports every progress change through onShareSeek, and the final position once more
    // on release.
    binding.seekBarThrow.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
          shareListener?.onShareSeek(progress)
        }
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        shareListener?.onShareSeek(seekBar?.progress ?: 0)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    })

    binding.btnLock.setOnClickListener(this)
    binding.viewBack.setOnClickListener(this)
    binding.tvVideoTitle.setOnClickListener(this)
    binding.layoutPlay.setOnClickListener(this)
    binding.layoutZoom.setOnClickListener(this)
    binding.tvSpeed.setOnClickListener(this)
    binding.shareTvBigIv.setOnClickListener(this)
    binding.shareTvIv.setOnClickListener(this)
    binding.layoutPlayThrow.setOnClickListener(this)
    binding.throwStateIv.setOnClickListener(this)
    binding.errorLayout.setOnClickListener(this)
    binding.retryBtn.setOnClickListener(this)
    binding.btnReplay.setOnClickListener(this)
    binding.videoShareImage.setOnClickListener(this)
    binding.throwExitTv.setOnClickListener(this)
    binding.layoutZoomThrow.setOnClickListener(this)
    binding.playCenterIv.setOnClickListener(this)
    binding.prePlayIv.setOnClickListener(this)
    binding.nextPlayIv.setOnClickListener(this)

    // While the user drags, only the time label and bar move. The player seeks once, on release.
    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
          setProgress(progress.toLong())
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        messageListener?.sendHandlerMsg(2)
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seekBar seeks to 0.
        player?.seekTo((seekBar?.progress ?: 0).toLong())
        messageListener?.sendHandlerMsg(1)
        messageListener?.sendHandlerMsg(0)
      }
    })
  }

  /**
   * Every click first sends message 0 to the listener. when then takes the first branch whose view
   * matches.
   */
  override fun onClick(v: View) {
    messageListener?.sendHandlerMsg(0)
    when (v) {
      binding.btnLock -> {
        // Lock works only in full screen.
        if (!isFullScreen) return
        toggleLock()
      }

      binding.viewBack -> onBackPressed()
      binding.tvVideoTitle -> onBackPressed()
      binding.shareTvIv -> notifyShareStart()
      binding.shareTvBigIv -> notifyShareStart()
      // With no player the state reads as not playing, so the click switches the icon to pause.
      binding.layoutPlay -> setPlayingState(!(player?.isPlaying() ?: false))
      binding.playCenterIv -> setPlayingState(!(player?.isPlaying() ?: false))
      binding.prePlayIv -> onPreviousClick()
      binding.nextPlayIv -> onNextClick()
      binding.layoutZoom -> toggleFullScreen()
      // The speed label and the share image both hide the controls and toggle the more-functions
      // panel.
      binding.tvSpeed -> {
        resetMoreFunState()
        hideControllers()
        binding.moreController.toggle()
        messageListener?.sendHandlerMsg(0)
      }

      binding.errorLayout, binding.retryBtn -> {
        // The visibility check makes a retry run only while the error layout is on screen.
        if (binding.errorLayout.visibility == View.VISIBLE) {
          showLoading(true)
          binding.errorLayout.visibility = View.GONE
          player?.retry()
          messageListener?.sendHandlerMsg(1)
        }
      }

      binding.btnReplay -> {
        // Replay resets the shown progress to 0, seeks to 0 and calls retry to play again.
        if (binding.btnReplay.visibility == View.VISIBLE) {
          setProgress(0)
          showLoading(true)
          binding.btnReplay.visibility = View.GONE
          player?.seekTo(0)
          player?.retry()
          messageListener?.sendHandlerMsg(1)
        }
      }

      binding.videoShareImage -> {
        resetMoreFunState()
        hideControllers()
        binding.moreController.toggle()
        messageListener?.sendHandlerMsg(0)
      }

      binding.throwExitTv -> stopThrowScreen()
      binding.layoutPlayThrow -> onSharePlayPauseClick()
      binding.throwStateIv -> onSharePlayPauseClick()
      binding.layoutZoomThrow -> toggleFullScreen()
      binding.layoutPlayThrow -> notifyThrowPlayState()
    }
  }

  /**
   * Returns false, leaving the event unconsumed, when a player exists but isn't prepared, and for
   * moves that don't start a gesture. Otherwise it returns true.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    cancelAutoHide()
    if (player != null && !player!!.isPrepared()) return false
    event ?: return false
    val x = event.x
    val y = event.y
    when (event.action) {
      // A down within 300 ms of the previous down marks a double tap and removes the pending
      // single-tap run. For example, downs at 1000 ms and 1250 ms are 250 ms apart, which counts.
      MotionEvent.ACTION_DOWN -> {
        downX = x
        downY = y
        isAdjustingVolume = false
        isAdjustingBrightness = false
        isSeeking = false
        val sinceLastDown = SystemClock.uptimeMillis() - touchDownTime
        if (sinceLastDown <= doubleTapTimeout) {
          isTapCandidate = true
          removeCallbacks(this)
        }
        touchDownTime = SystemClock.uptimeMillis()
      }

      // All gesture dialogs close on release, whichever gesture ran.
      MotionEvent.ACTION_UP -> {
        dismissVolumeDialog()
        dismissBrightnessDialog()
        dismissProgressDialog()
        // While locked, a double tap doesn't toggle playback and falls through to the single-tap
        // path.
        if (isTapCandidate && !isLocked) {
          isTapCandidate = false
          if (player?.isPlaying() == true) {
            setPlayingState(false)
          } else {
            setPlayingState(true)
          }
        } else {
          // run is scheduled at the end of the 300 ms window, measured from the down. Releasing
          // 120 ms after down posts it with a 180 ms delay. A longer press gives a zero or
          // negative delay.
          elapsedTime = SystemClock.uptimeMillis() - touchDownTime
          postDelayed(this, (doubleTapTimeout - elapsedTime))
        }
      }

      MotionEvent.ACTION_MOVE -> {
        // Moves are ignored during a double tap, outside full screen, while the panel is open and
        // while locked.
        if (isTapCandidate) return false
        if (!isFullScreen) return false
        if (isMoreFunShowing() || isLocked) return false
        val deltaX = x - downX
        var deltaY = y - downY
        val absDeltaX = abs(deltaX)
        val absDeltaY = abs(deltaY)
        val screenSize = ScreenUtils.getScreenSize(context)

        // The mode is chosen once, on the first move where either delta passes 80 px. A horizontal
        // move of at least 80 px seeks. Otherwise the half where the finger went down decides:
        // left for brightness, right for volume. On a 1080-px-wide screen, down at x=300 with
        // dx=20 and dy=100 picks brightness.
        if (!isSeeking && !isAdjustingVolume && !isAdjustingBrightness) {
          if (absDeltaX > touchSlop || absDeltaY > touchSlop) {
            hideMoreFunPanel()
            hideVideoCover()
            hideControllers()
            if (absDeltaX >= touchSlop) {
              messageListener?.sendHandlerMsg(2)
              isSeeking = true
              // The seek is measured from the position at the moment the drag was recognised, not
              // from the down.
              seekStartPosition = player?.currentPosition ?: 0L
            } else if (absDeltaX < touchSlop) {
              if (downX < screenSize[0] * 0.5f) {
                isAdjustingBrightness = true
                val activity = ActivityUtils.getActivity(context)
                val lp = activity?.window?.attributes
                // Throws if no activity can be found for this context.
                val screenBrightness = lp!!.screenBrightness
                // A negative window brightness means the system setting is in use
                if (screenBrightness < 0) {
                  try {
                    startBrightness = Settings.System.getInt(
                      context.contentResolver, Settings.System.SCREEN_BRIGHTNESS
                    ).toFloat()
                  } catch (exception: Settings.SettingNotFoundException) {
                    // If the setting is missing, startBrightness keeps the value from the previous
                    // gesture.
                    exception.printStackTrace()
                  }
                } else {
                  // Window brightness is 0..1, so it is scaled to the same 0–255 range as the
                  // system setting.
                  startBrightness = screenBrightness * 255
                }
              } else {
                isAdjustingVolume = true
                startVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
              }
            }
          }
        }

        // A drag across the full screen width covers at most 10 minutes, or the time left if less.
        // With width 1920, start 60,000 ms and duration 3,600,000 ms, a 480 px drag gives ratio
        // 0.25 and seeks to 60,000 + 150,000 = 210,000 ms. The result is capped at the duration.
        if (isSeeking) {
          val totalMillis = player?.duration ?: 0L
          var maxSeek = 10 * 60 * 1000L
          val remaining = totalMillis - seekStartPosition
          if (remaining < maxSeek) maxSeek = remaining

          // A zero width falls back to a fixed small ratio to avoid dividing by zero.
          val ratio = if (screenSize[0] > 0) deltaX / screenSize[0] else 0.005f
          var seekTime = (seekStartPosition + (ratio * maxSeek)).toInt().toLong()
          if (seekTime > totalMillis) seekTime = totalMillis
          showSeekProgress(
            deltaX, TimeFormatter.format(seekTime), seekTime, TimeFormatter.format(totalMillis),
            totalMillis
          )
        }

        if (isAdjustingVolume) {
          // Negated so that an upward drag, which lowers y, raises the volume.
          deltaY = -deltaY
          val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
          // A drag as long as the screen width changes volume by half the maximum. With max 15,
          // start 5 and a 540 px upward drag on a 1080-px-wide screen, the sum is 5 + 3.75 = 8.75:
          // volume is set to 8 and the dialog shows 58%.
          val percentage = (deltaY / screenSize[0]) * maxVolume / 2
          audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC, (startVolume + percentage).toInt(), 0
          )
          val displayVolume = ((startVolume + percentage) * 100 / maxVolume).toInt()
          showVolumeDialog(displayVolume)
        }

        if (isAdjustingBrightness) {
          // Same scaling as volume, in 0–255 units. Starting at 128, a 540 px upward drag on a
          // 1080-px-wide screen adds 63.75, giving 191.75 / 255 ≈ 0.75.
          val brightnessPercentage = (-deltaY / screenSize[0]) * 255f / 2
          val activity = ActivityUtils.getActivity(context)
          if (activity != null) {
            val window = activity.window
            val params = window.attributes
            // The window value is clamped to the range 0.01 to 1, while the dialog gets the
            // unclamped percentage and clamps it itself.
            if ((startBrightness + brightnessPercentage) / 255f >= 1) {
              params?.screenBrightness = 1f
            } else if ((startBrightness + brightnessPercentage) / 255f <= 0) {
              params?.screenBrightness = 0.01f
            } else {
              params?.screenBrightness = (startBrightness + brightnessPercentage) / 255f
            }
            activity.window.attributes = params
            showBrightnessDialog(((startBrightness + brightnessPercentage) * 100 / 255f).toInt())
          }
        }
      }
    }
    return true
  }

  /**
   * The delayed single-tap action. It does nothing if more than a second has passed since the last
   * down, or if that touch became a seek, volume or brightness drag.
   */
  override fun run() {
    elapsedTime = SystemClock.uptimeMillis() - touchDownTime
    if (elapsedTime > 1000L) return
    if (isAdjustingVolume || isAdjustingBrightness || isSeeking) return
    toggleControllerVisibility()
  }

  /**
   * Both play icons follow the requested state before the player is started or paused.
   */
  override fun setPlayingState(playing: Boolean) {
    if (playing) {
      binding.playCenterIv.setBackgroundResource(R.drawable.exo_controls_pause)
      binding.viewPlay.setBackgroundResource(R.drawable.exo_controls_pause)
      player?.start()
    } else {
      binding.playCenterIv.setBackgroundResource(R.drawable.exo_controls_play)
      binding.viewPlay.setBackgroundResource(R.drawable.exo_controls_play)
      player?.pause()
    }
  }

  override fun showLoading(show: Boolean) {
    binding.loading.visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * Returns the overlay to a loading state. The seek progress dialog isn't dismissed here.
   */
  override fun resetView() {
    hideVideoCover()
    hideMoreFunPanel()
    hideReplay()
    hideErrorLayout()
    dismissVolumeDialog()
    dismissBrightnessDialog()
    showLoading(true)
  }

  override fun setPlayer(player: VideoPlayer) {
    this.player = player
  }

  /**
   * Marks the view as full screen and refreshes the controls without moving any views, and only
   * when screenStatus is 1. The zoom button is hidden because toggleFullScreen refuses to run in
   * that status.
   */
  private fun applyInitialScreenStatus() {
    if (screenStatus == 1) {
      isFullScreen = true
      updateLayoutState()
      updateSpeedAndShare()
      updateFullscreenIcon()
      updateLockButton()
      binding.layoutZoom.visibility = View.GONE
    }
  }

  override fun setTitle(title: String?) {
    binding.tvVideoTitle.text = title
  }

  /**
   * The mute icon shows at 0 or below. Text and bar are clamped to 0–100, so a volume computed as
   * 120% reads 100%.
   */
  private fun showVolumeDialog(progress: Int) {
    if (volumeDialog == null) {
      val view = LayoutInflater.from(context).inflate(R.layout.movie_dialog_volume, null)
      volumeIcon = view.findViewById(R.id.volume_image_tip)
      volumeText = view.findViewById(R.id.tv_volume)
      volumeProgress = view.findViewById(R.id.volume_progressbar)
      volumeDialog = createDialog(view)
    }

    if (volumeDialog?.isShowing == false) volumeDialog?.show()
    if (progress <= 0) {
      volumeIcon?.setBackgroundResource(R.drawable.gdt_ic_express_volume_off)
    } else {
      volumeIcon?.setBackgroundResource(R.drawable.gdt_ic_express_volume_on)
    }

    val displayProgress = when {
      progress > 100 -> 100
      progress < 0 -> 0
      else -> progress
    }
    volumeText?.text = "$displayProgress%"
    volumeProgress?.progress = displayProgress
  }

  /**
   * Built and clamped like the volume dialog, without the icon.
   */
  private fun showBrightnessDialog(progress: Int) {
    if (brightnessDialog == null) {
      val view = LayoutInflater.from(context).inflate(R.layout.movie_dialog_brightness, null)
      brightnessText = view.findViewById(R.id.tv_brightness)
      brightnessProgress = view.findViewById(R.id.brightness_progressbar)
      brightnessDialog = createDialog(view)

    }

    if (brightnessDialog?.isShowing == false) brightnessDialog?.show()
    val displayProgress = when {
      progress > 100 -> 100
      progress < 0 -> 0
      else -> progress
    }
    brightnessText?.text = "$displayProgress%"
    brightnessProgress?.progress = displayProgress
  }

  /**
   * Besides drawing the dialog, each call moves the main seek bar and seeks the player, so seeking
   * is live during the drag.
   */
  private fun showSeekProgress(
    deltaX: Float,
    seekTimeStr: String?,
    seekTime: Long,
    totalTimeStr: String?,
    totalTime: Long,
  ) {
    if (progressDialog == null) {
      val view = LayoutInflater.from(context).inflate(R.layout.movie_dialog_progress, null)
      seekProgressBar = view.findViewById(R.id.duration_progressbar)
      seekTimeText = view.findViewById(R.id.tv_current)
      totalTimeText = view.findViewById(R.id.tv_duration)
      seekIcon = view.findViewById(R.id.duration_image_tip)
      progressDialog = createDialog(view)
    }
    // show is wrapped in try, so a failure to show the dialog is logged and the labels are still
    // updated.
    try {
      if (progressDialog?.isShowing == false) progressDialog?.show()
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
    seekTimeText.text = seekTimeStr
    totalTimeText.text = " / $totalTimeStr"
    // Percentage of the total. 210,000 of 3,600,000 ms gives 5. A total of zero or less shows 0,
    // which avoids dividing by zero.
    seekProgressBar.progress = if (totalTime <= 0) 0 else (100 * seekTime / totalTime).toInt()
    // A zero delta counts as backward.
    if (deltaX > 0) {
      seekIcon.setBackgroundResource(R.drawable.video_forward_icon)
    } else {
      seekIcon.setBackgroundResource(R.drawable.video_backward_icon)
    }
    messageListener?.sendHandlerMsg(1)
    setProgress(seekTime)
    player?.seekTo(seekTime)
  }

  /**
   * The window neither takes focus nor receives touches, so the gesture keeps reaching this view
   * while the dialog is up. It is centred and sized to its content.
   */
  private fun createDialog(view: View): Dialog {
    val dialog = Dialog(context, R.style.jz_style_dialog_progress)
    dialog.setContentView(view)
    dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    dialog.window!!.setLayout(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val localLayoutParams = dialog.window!!.attributes
    localLayoutParams.gravity = Gravity.CENTER
    dialog.window!!.attributes = localLayoutParams
    return dialog
  }

  /**
   * Unlike the other two, this dismissal checks isShowing first and catches exceptions.
   */
  private fun dismissVolumeDialog() {
    try {
      if (volumeDialog != null && volumeDialog!!.isShowing)
        volumeDialog!!.dismiss()
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  private fun dismissBrightnessDialog() {
    if (brightnessDialog != null) brightnessDialog!!.dismiss()
  }

  private fun dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog!!.dismiss()
    }
  }

  /**
   * The controller uses INVISIBLE so it keeps its layout space. The top bar hides only once a
   * prepared player exists. Otherwise it stays visible, unless throwing.
   */
  override fun hideControllers() {
    if (binding.controllerView.visibility != View.INVISIBLE) {
      binding.controllerView.visibility = View.INVISIBLE
    }
    binding.btnLock.visibility = View.INVISIBLE
    if (player != null && player!!.isPrepared()) {
      binding.layoutVideoTop.visibility = View.INVISIBLE
    } else {
      if (!isThrowing) {
        binding.layoutVideoTop.visibility = VISIBLE
      }
    }
    if (isMoreFunShowing()) {
      hideMoreFunPanel()
    }
    dismissVolumeDialog()
    hideVideoCover()
  }

  override fun showReplay() {
    binding.btnReplay.visibility = View.VISIBLE
  }

  override fun hideReplay() {
    binding.btnReplay.visibility = View.GONE
  }

  /**
   * Closes the panel only if it is visible, then calls cancelAutoHide.
   */
  private fun hideMoreFunPanel() {
    if (binding.moreController.isPanelVisible) {
      binding.moreController.hide()
    }
    cancelAutoHide()
  }

  private fun isMoreFunShowing(): Boolean {
    return binding.moreController.isPanelVisible
  }

  private fun resetMoreFunState() {
  }

  /**
   * The lock button is shown only in full screen. Outside it, the button is GONE rather than
   * INVISIBLE.
   */
  private fun updateLockButton() {
    if (isFullScreen) {
      if (binding.btnLock.visibility != View.VISIBLE) {
        binding.btnLock.visibility = View.VISIBLE
      }
    } else {
      if (binding.btnLock.visibility != View.GONE) {
        binding.btnLock.visibility = View.GONE
      }
    }
  }

  /**
   * Full screen shows the speed label and the large share area and hides the small share icon.
   * Normal size does the reverse.
   */
  private fun updateSpeedAndShare() {
    binding.tvSpeed.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    binding.layoutVideoShare.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    binding.shareTvIv.visibility = if (isFullScreen) View.GONE else View.VISIBLE
  }

  /**
   * The seek bar max is the duration in milliseconds converted to Int. Any positive duration also
   * resets the throw bar and label.
   */
  override fun setDuration(duration: Long) {
    durationText = TimeFormatter.format(duration)
    binding.seekBar.max = duration.toInt()
    if (duration > 0) {
      setThrowDuration(duration)
    }
  }

  override fun setCurrentClarity(clarity: Clarity?) {

  }

  /**
   * Shows zero elapsed time against the new total.
   */
  private fun setThrowDuration(duration: Long) {
    binding.seekBarThrow.progress = 0
    throwDurationText = TimeFormatter.format(duration)
    binding.tvVideoTimeThrow.text =
      String.format(Locale.getDefault(), "%s/%s", TimeFormatter.format(0), throwDurationText ?: "00:00")
  }

  /**
   * Before setDuration runs, the total part of the label reads "00:00". Secondary progress shows
   * the buffered position, or 0 with no player.
   */
  override fun setProgress(progress: Long) {
    val currentTime = TimeFormatter.format(progress)
    binding.tvVideoTime.text =
      String.format(Locale.getDefault(), "%s/%s", currentTime, durationText ?: "00:00")
    binding.seekBar.progress = progress.toInt()
    binding.seekBar.secondaryProgress = player?.getBufferedPosition()?.toInt() ?: 0
  }

  /**
   * Refreshes both values from the player. Because setDuration runs each time, a positive duration
   * also resets the throw bar to 0 on every call.
   */
  override fun updateProgressFromPlayer() {
    setProgress(player?.currentPosition ?: 0)
    setDuration(player?.duration ?: 0)
  }

  override fun setOnScreenStatusChangedListener(listener: OnScreenStatusListener?) {
    this.screenStatusListener = listener
  }

  override fun setSendHandlerMsgListener(listener: ControlMessageListener?) {
    this.messageListener = listener
  }

  /**
   * Stores the status. Status 1 hides the throw zoom button and applies the full-screen control
   * layout.
   */
  override fun setScreenStatus(status: Int) {
    this.screenStatus = status
    updateLayoutForScreen(isFullScreen)
    if (status == 1) {
      binding.layoutZoomThrow.visibility = GONE
    }
    applyInitialScreenStatus()
  }

  private fun updateLayoutForScreen(isFullscreen: Boolean) {
    cancelAutoHide()
    if (binding.layoutTopThrow.visibility != View.VISIBLE) {

    } else {

    }
  }

  override fun isLocked(): Boolean {
    return isLocked
  }

  /**
   * Visibility is toggled before the lock flips, then showControllers runs with the new state.
   * Locking leaves only the lock button visible.
   */
  override fun toggleLock() {
    toggleControllerVisibility()
    isLocked = !isLocked
    showControllers()
    updateLockIcon()
  }

  private fun updateLockIcon() {
    binding.btnLock.setBackgroundResource(if (isLocked) R.drawable.pic_screenlock_normal else R.drawable.pic_screenunlock_normal)
  }

  /**
   * Runs the base handling first, then the host activity's back action.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    val activity = ActivityUtils.getActivity(context)
    activity?.onBackPressed()
  }

  private fun onNextClick() {
    moreClickListener?.onNext()
  }

  private fun onPreviousClick() {
    moreClickListener?.onPrevious()
  }

  override fun isFullScreen(): Boolean {
    return isFullScreen
  }

  /**
   * Enters full screen only if not already in it.
   */
  fun toggleFullScreenIfInactive() {
    if (!isFullScreen) {
      toggleFullScreen()
    }
  }

  /**
   * Leaves full screen only if currently in it.
   */
  fun toggleFullScreenIfActive() {
    if (isFullScreen) {
      toggleFullScreen()
    }
  }

  /**
   * While the panel is open, a toggle just closes the panel. Otherwise, the control bar height,
   * the play and zoom areas, their icons and the lock button are multiplied by 1.2 on enter and
   * divided by 1.2 on exit, so a 40 px height becomes 48 and then returns to 40.
   */
  override fun toggleFullScreen() {
    if (screenStatus == 1) return
    if (isMoreFunShowing()) {
      hideMoreFunPanel()
      return
    }

    if (isFullScreen) {
      exitFullScreen()

      val layoutParams = binding.layoutController.layoutParams

      layoutParams.height = (layoutParams.height / 1.2f).toInt()

      binding.layoutController.layoutParams = layoutParams

      val playParams = binding.layoutPlay.layoutParams
      playParams.width = (playParams.width / 1.2f).toInt()
      binding.layoutPlay.layoutParams = playParams

      val viewPlayParams = binding.viewPlay.layoutParams
      viewPlayParams.height = (viewPlayParams.height / 1.2f).toInt()
      viewPlayParams.width = (viewPlayParams.width / 1.2f).toInt()
      binding.viewPlay.layoutParams = viewPlayParams


      val zoomParams = binding.layoutZoom.layoutParams
      zoomParams.width = (zoomParams.width / 1.2f).toInt()
      binding.layoutZoom.layoutParams = zoomParams

      val viewZoomParams = binding.viewZoom.layoutParams
      viewZoomParams.height = (viewZoomParams.height / 1.2f).toInt()
      viewZoomParams.width = (viewZoomParams.width / 1.2f).toInt()

      binding.viewZoom.layoutParams = viewZoomParams

      val lockParams = binding.btnLock.layoutParams
      lockParams.height = (lockParams.height / 1.2f).toInt()
      lockParams.width = (lockParams.width / 1.2f).toInt()
      binding.btnLock.layoutParams = lockParams

      // Text sizes are in sp: 11 and 12 in normal size, 14 in full screen.
      binding.tvVideoTime.textSize = 11f
      binding.tvSpeed.textSize = 12f
    } else {
      enterFullScreen()

      val layoutParams = binding.layoutController.layoutParams

      layoutParams.height = (layoutParams.height * 1.2f).toInt()

      binding.layoutController.layoutParams = layoutParams

      val playParams = binding.layoutPlay.layoutParams
      playParams.width = (playParams.width * 1.2f).toInt()
      binding.layoutPlay.layoutParams = playParams

      val viewPlayParams = binding.viewPlay.layoutParams
      viewPlayParams.height = (viewPlayParams.height * 1.2f).toInt()
      viewPlayParams.width = (viewPlayParams.width * 1.2f).toInt()
      binding.viewPlay.layoutParams = viewPlayParams


      val zoomParams = binding.layoutZoom.layoutParams
      zoomParams.width = (zoomParams.width * 1.2f).toInt()
      binding.layoutZoom.layoutParams = zoomParams

      val viewZoomParams = binding.viewZoom.layoutParams
      viewZoomParams.height = (viewZoomParams.height * 1.2f).toInt()
      viewZoomParams.width = (viewZoomParams.width * 1.2f).toInt()

      binding.viewZoom.layoutParams = viewZoomParams

      val lockParams = binding.btnLock.layoutParams
      lockParams.height = (lockParams.height * 1.2f).toInt()
      lockParams.width = (lockParams.width * 1.2f).toInt()
      binding.btnLock.layoutParams = lockParams

      binding.tvVideoTime.textSize = 14f
      binding.tvSpeed.textSize = 14f
    }
    // The refresh calls run after the switch, so they read the updated isFullScreen.
    updateLayoutForScreen(isFullScreen)
    updateLayoutState()
    updateSpeedAndShare()
    updateFullscreenIcon()
    updateLockButton()
  }

  /**
   * Sets the full-screen window flag and hides navigation, adding immersive sticky from KitKat on,
   * then forces sensor landscape. It then moves this view's parent and the grandparent's child at
   * index 1 into the activity content, both filling it. isFullScreen becomes true only at the end,
   * so an exception part-way leaves it false.
   */
  private fun enterFullScreen() {
    if (isFullScreen) return
    try {
      val activity = ActivityUtils.getActivity(context) ?: return
      activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
      )

      // Saved before any change, so exitFullScreen can restore the original flags.
      savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
      val decorView = activity.window.decorView
      val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        (decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
      } else {
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
      }
      activity.window.decorView.systemUiVisibility = flags

      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
      val parent = parent.parent as ViewGroup
      parentGroup = parent
      val jzPlayer = this.parent as View
      // The sibling is read before anything is removed. exitFullScreen puts the two views back at
      // indexes 0 and 1.
      sideView = parentGroup?.getChildAt(1)
      // The height is kept so exit can restore it. Without it, exit falls back to 202 dp.
      savedHeight = jzPlayer.height
      parentGroup?.removeView(jzPlayer)
      parentGroup?.removeView(sideView)
      val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
      contentView.addView(jzPlayer, layoutParams)
      contentView.addView(sideView, layoutParams)
      isFullScreen = true
      screenStatusListener?.onScreenStatusChanged(true)
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  /**
   * Reverses enterFullScreen: restores the saved UI flags, sets portrait, clears the full-screen
   * and no-limits flags and puts both views back into the saved parent. Both views get the same
   * params, with the saved height.
   */
  private fun exitFullScreen() {
    if (!isFullScreen) return
    try {
      val activity = ActivityUtils.getActivity(context) ?: return
      savedSystemUiVisibility?.let { flags ->
        activity.window.decorView.systemUiVisibility = flags
      }
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      val decorWindow = activity.window
      val attributes = decorWindow.attributes
      attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
      activity.window.attributes = attributes
      activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
      val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
      val jzPlayer = parent as View
      contentView.removeView(jzPlayer)
      contentView.removeView(sideView)
      val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        savedHeight ?: DimensionUtils.dpToPx(context, 202f)
      )
      parentGroup?.addView(jzPlayer, 0, layoutParams)
      parentGroup?.addView(sideView, 1, layoutParams)
      isFullScreen = false
      screenStatusListener?.onScreenStatusChanged(false)
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  private fun notifyShareStart() {
    shareListener?.onShareStart()
  }

  private fun onSharePlayPauseClick() {
    shareListener?.onSharePlayPause()
  }

  private fun updateFullscreenIcon() {
    binding.viewZoom.setBackgroundResource(if (isFullScreen) R.drawable.exo_controls_fullscreen_exit else R.drawable.exo_controls_fullscreen_enter)
  }

  /**
   * Swaps the normal controls for the throw layout. The name, when given, is placed before the
   * status suffix. isThrowing stops the top bar from coming back in showControllers and
   * hideControllers.
   */
  fun showThrowScreen(name: String?, url: String?) {
    binding.layoutVideoTop.visibility = View.GONE
    binding.controllerView.visibility = View.GONE
    binding.layoutControllerThrow.visibility = VISIBLE
    binding.layoutTopThrow.visibility = VISIBLE
    if (name != null) {
      binding.throwTvNameTv.text = "${name}正在投屏"
    }
    isThrowing = true
  }

  /**
   * Restores the normal controls and hides the throw layout, without notifying any listener.
   */
  fun hideThrowScreen() {
    binding.layoutVideoTop.visibility = View.VISIBLE
    binding.controllerView.visibility = View.VISIBLE
    binding.layoutControllerThrow.visibility = GONE
    binding.layoutTopThrow.visibility = GONE
    isThrowing = false
  }

  /**
   * Also notifies the share listener that throwing ended.
   */
  private fun stopThrowScreen() {
    hideThrowScreen()
    shareListener?.onShareEnd()
  }

  /**
   * Values are taken as seconds here: they are multiplied by 1000 before TimeFormatter, which
   * receives milliseconds elsewhere. The bar uses the unscaled values, so onShareSeek also reports
   * them in these units.
   */
  fun updateThrowProgress(position: Long, duration: Long) {
    binding.tvVideoTimeThrow.text =
      "${TimeFormatter.format(position * 1000)}/${TimeFormatter.format(duration * 1000)}"
    binding.seekBarThrow.max = duration.toInt()
    binding.seekBarThrow.progress = position.toInt()
  }

  /**
   * A playState of 2 shows the pause icon. Any other value shows play.
   */
  fun updateThrowStateIcon(playState: Int) {
    val drawable =
      if (playState == 2) resources.getDrawable(R.drawable.exo_controls_pause) else resources.getDrawable(
        R.drawable.exo_controls_play
      )
    binding.viewPlayThrow.background = drawable
    binding.throwStateIv.background = drawable
  }

  fun hideErrorLayout() {
    binding.errorLayout.visibility = GONE
  }

  fun showErrorLayout() {
    binding.errorLayout.visibility = VISIBLE
  }

  private fun notifyThrowPlayState() {
    if (isPlaying) {
      binding.viewPlayThrow.background = context.getDrawable(R.drawable.exo_controls_play)
    } else {
      binding.viewPlayThrow.background = context.getDrawable(R.drawable.exo_controls_pause)
    }
    throwTvListener?.onThrowPlayStateChanged(isPlaying)
  }

  private fun updateLayoutState() {

  }

  private fun cancelAutoHide() {}

  /**
   * Passed to onDownload when download is chosen in the more-functions panel.
   */
  fun setPlayIndex(position: Int) {
    playIndex = position
  }

  /**
   * An open panel is only closed. When locked, the lock button's visibility decides whether to
   * show or hide. When unlocked, the controller's visibility decides. Showing also sends message
   * 0.
   */
  private fun toggleControllerVisibility() {
    if (isMoreFunShowing()) {
      hideMoreFunPanel()
      return
    }
    if (isLocked) {
      if (binding.btnLock.visibility == VISIBLE) {
        hideControllers()
      } else {
        showControllers()
        messageListener?.sendHandlerMsg(0)
      }
    } else {
      if (binding.controllerView.visibility == View.VISIBLE) {
        hideControllers()
      } else {
        showControllers()
        messageListener?.sendHandlerMsg(0)
      }
    }
  }

  override fun showVideoCover() {
    binding.ivVideo.visibility = VISIBLE
  }

  override fun hideVideoCover() {
    binding.ivVideo.visibility = GONE
  }

  /**
   * When locked, only the lock button is shown. When unlocked, the controller is shown, the lock
   * button only in full screen, and the top bar unless throwing. The cover image is hidden in
   * every case.
   */
  override fun showControllers() {
    if (isLocked) {
      binding.btnLock.visibility = View.VISIBLE
      if (binding.controllerView.visibility != INVISIBLE) {
        binding.controllerView.visibility = INVISIBLE
      }
    } else {
      if (binding.controllerView.visibility != View.VISIBLE) {
        binding.controllerView.visibility = View.VISIBLE
      }

      if (isFullScreen) {
        binding.btnLock.visibility = View.VISIBLE
      } else {
        binding.btnLock.visibility = INVISIBLE
      }
      if (!isThrowing) {
        binding.layoutVideoTop.visibility = View.VISIBLE
      }
    }
    hideVideoCover()
  }

  fun setShareTvListener(listener: PlayVideoView.ShareTvListener) {
    this.shareListener = listener
  }
}
