/*
 * Hosts an ExoVideoView renderer and a VideoControllerView control layer in one inflated
 * container, and routes player callbacks to both the controls and the public listener properties.
 * The nested ProgressHandler runs on the main looper and holds this view weakly. It polls the
 * player position about once a second and hides the controls 3000 ms after it is asked to. playUrl
 * and playUrlLazy record currentUrl and start loading a source. pause, resume, stop and destroy
 * change the paused flag, the progress ticks and the controls. currentUrl, paused and showingAd
 * are shared state, and the prepared callback reads the last two to decide whether to report
 * readiness.
 */
package com.net.jzplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.net.jzplayer.binding.VideoPlayerBaseBinding
import com.net.jzplayer.control.BaseControlView
import com.net.jzplayer.interfaces.VideoController
import com.net.jzplayer.listener.BufferingListener
import com.net.jzplayer.listener.ClarityChangedListener
import com.net.jzplayer.listener.CompleteListener
import com.net.jzplayer.listener.ErrorListener
import com.net.jzplayer.listener.OnPreparedListener
import com.net.jzplayer.listener.ThrowTvListener
import com.net.jzplayer.player.BaseVideoView
import com.net.jzplayer.player.ControlMessageListener
import com.net.jzplayer.player.VideoPlayer
import java.lang.ref.WeakReference

/**
 * Combined player view (controls + renderer) with auxiliary observers.
 */
class PlayVideoView : RelativeLayout, Runnable {
    /**
     * Assigned once in initViews; resetPlayer, addControlView and addVideoView read it.
     */
    private lateinit var videoPlayerBinding: VideoPlayerBaseBinding
    /**
     * Set by playUrl and playUrlLazy, cleared by resetState; resume does nothing while it is null
     * or empty.
     */
    private var currentUrl: String? = null
    /**
     * Holds a VideoControllerView, and several methods cast it back to that type to reach calls
     * outside VideoController.
     */
    private var controller: VideoController? = null
    private var player: VideoPlayer? = null
    /**
     * Created lazily by getProgressHandler; release drops it, and the next getProgressHandler call
     * builds a fresh one.
     */
    private var progressHandler: ProgressHandler? = null
    /**
     * Changed only through setShowingAd; while true, onPrepared does not report readiness.
     */
    private var showingAd: Boolean = false
    /**
     * Set by pause and setPause, cleared by resume and resetState; while true, onPrepared does not
     * report readiness.
     */
    private var paused: Boolean = false

    /**
     * An onComplete that returns true suppresses the replay screen.
     */
    var onVideoCompleteListener: OnVideoCompleteListener? = null
    /**
     * Receives the player position when playback is reset or completes, or 0 if there is no
     * player.
     */
    var onVideoPrepareStopListener: OnVideoPrepareStopListener? = null
    var onVideoPreparedListener: OnVideoPreparedListener? = null
    var onBufferingListener: OnBufferingListener? = null
    var onVideoErrorListener: OnVideoErrorListener? = null
    var onVideoAdClosedListener: OnVideoAdClosedListener? = null
    var onVideoReadyToPlayListener: OnVideoReadyToPlayListener? = null
    var throwTvListener: ThrowTvListener? = null

    /**
     * Views are built only by the two-argument constructor; this one leaves the binding
     * uninitialised and controller and player null.
     */
    public constructor( context:  Context):super(context, null){}

    public constructor( context:  Context,  attrs:  AttributeSet):super(context, attrs){
        initViews(context, attrs);
    }

    /**
     * Reports the position, stops ticks, clears currentUrl and paused, zeroes the controls, and
     * hides the ad and loading views. Any exception is printed and swallowed, so stop and destroy
     * still go on to the player call that follows. For example, a player at 42000 leads to
     * onPrepareStop(42000).
     */
    private fun resetPlayer(): Unit {
        try {
                    var currentPosition:Long = 0
                    player?.let {
                        //获取播放进度
                        currentPosition = it.currentPosition

                    }
                    // Reported before the state is reset, so the listener sees the position the
                    // player had at stop time.
                    onVideoPrepareStopListener?.onPrepareStop(currentPosition)
                    getProgressHandler().stopProgress()
                    //重置当前播放状态信息
                    resetState()
                    controller?.setDuration(0L)
                    controller?.setProgress(0L)
                    controller?.hideControllers()
                    controller?.showLoading(false)
                    videoPlayerBinding.adRoot?.visibility = View.GONE
                    videoPlayerBinding.loading?.visibility = View.GONE

        } catch ( e:  Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stopProgress unbinds the handler through releaseView, after which every handler method
     * returns early. When getPlayerRef() is null, this method binds the view again so that the
     * next call can work.
     */
    private fun getProgressHandler():ProgressHandler{
        var handler:ProgressHandler? = progressHandler
        if (handler == null) {

            handler = ProgressHandler()

            progressHandler = handler
            progressHandler?.bindView(this)

        } else if (handler.getPlayerRef() == null) {

            progressHandler?.bindView(this)

        }
        return progressHandler!!
    }

    private fun resetState(): Unit {
        currentUrl = null
        paused = false
    }

    /**
     * Relies on initViews having assigned both controller and player, because player is cast to a
     * non-null VideoPlayer here.
     */
    private fun initListeners(): Unit {
        controller?.showVideoCover()
        controller?.run {
            setPlayer(this@PlayVideoView.player as VideoPlayer)
        }

        //注册视频播放准备完成回调接口
        player?.setOnPreparedListener(object: OnPreparedListener {
            // Starts ticks at once, schedules the controls to hide after 3000 ms, then notifies
            // listeners. Readiness is reported only when no ad is showing and the view is not
            // paused: showingAd=false and paused=true skips it.
            override fun onPrepared(): Unit {
                controller?.updateProgressFromPlayer()
                getProgressHandler().postProgress(false)
                getProgressHandler().scheduleHideControllers()
                onVideoPreparedListener?.onPrepared()
                if (!isShowingAd() && !isPaused()) {
                    notifyReadyToPlay(
                            "\u5f53\u89c6\u9891\u521d\u59cb\u7f13\u5b58\u52a0\u8f7d\u5b8c\u6bd5\u540e\uff0c\u6ca1\u6709\u5e7f\u544a\uff0c\u6ca1\u6709onPause\uff0c\u5f00\u59cb\u64ad\u653e"
                    );
                }
            }
        })


        //注册视频播放完毕回调接口
        player?.setOnCompleteListener(object: CompleteListener {
            // Clears the controls and state, reports the position and stops ticks. If
            // onVideoCompleteListener returns true, the method returns before showReplay. With no
            // listener set, the replay screen is shown.
            override fun onComplete(): Unit {
                controller?.setProgress(0L)
                controller?.setDuration(0L)
                resetState()
                // resetState does not touch the player, so this still reads the player's own
                // position.
                val position = player?.currentPosition ?: 0L
                onVideoPrepareStopListener?.onPrepareStop(position)
                getProgressHandler().stopProgress()
                if (onVideoCompleteListener != null) {
                    var listener: OnVideoCompleteListener? = onVideoCompleteListener
                    if (listener == null ||listener.onComplete()) {
                        return
                    }
                }
                controller?.showReplay()
            }
        })
        //注册视频播放异常回调接口
        player?.setOnErrorListener(object: ErrorListener {
            override fun onError(errorCode: Int): Unit {
                // An error stops progress ticks and shows the error layout with its retry rather
                // than the replay screen.
                getProgressHandler().stopProgress()
                controller?.hideControllers()
                controller?.hideReplay()
                controller?.hideVideoCover()
                controller?.showLoading(false)
                (controller as? VideoControllerView)?.showErrorLayout()
                onVideoErrorListener?.onError(errorCode)
            }
        })
        //注册视频播放缓存回调接口
        player?.setOnBufferingListener(object: BufferingListener {
            // The same flag drives the controller spinner and the outer buffering listener.
            override fun onBuffering(flag: Boolean): Unit {
                controller?.showLoading(flag)
                onBufferingListener?.onBuffering(flag)
            }
        })
        //注册视频播放清晰度回调接口
        player?.setOnClarityChangedListener(object: ClarityChangedListener {
            override fun onClarityChanged(clarity: Clarity?): Unit {
                // The controller receives the clarity even when it is null.
                controller?.setCurrentClarity(clarity)
                // Only a non-null clarity is forwarded to throwTvListener.
                clarity?.let {
                    throwTvListener?.onThrow(it)
                }

            }
        })

        controller?.setSendHandlerMsgListener(object: ControlMessageListener {
            // Code 0 restarts the 3000 ms hide timer, 1 posts an immediate tick, and 2 stops
            // ticks; other codes are ignored.
            override fun sendHandlerMsg(type: Int): Unit {

                val handler = getProgressHandler()
                when (type) {
                    0 -> handler.scheduleHideControllers()
                    1 -> handler.postProgress(false)
                    2 -> handler.stopProgress()

                }

            }
        })

    }

    /**
     * Clears the buffering, prepared, prepare-stop and complete listeners and drops the handler,
     * controller and player references. Methods that use controller or player then do nothing,
     * because they reach them through safe calls.
     */
    private fun release(): Unit {
        onBufferingListener = null
        onVideoPreparedListener = null
        onVideoPrepareStopListener = null
        onVideoCompleteListener = null

        progressHandler = null

        controller = null
        player = null

        resetState()

    }

    /**
     * Inflates the layout, attaching it to this view, adds the controller and then inserts the
     * player beneath it. Listeners are wired last because initListeners needs both objects.
     */
    private fun initViews(context: Context,attrs: AttributeSet): Unit {
        videoPlayerBinding =   DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_video_player,this,true)
        var videoControllerView:VideoControllerView = VideoControllerView(context,attrs)
        controller = videoControllerView
        addControlView(videoControllerView)

        player = ExoVideoView(context,attrs)
        // Index 0 draws the video below the controller that was added earlier.
        addVideoView(player as ExoVideoView)

        initListeners()
    }

    /**
     * The controller is cast directly, not with as?, so a controller of any other type would throw
     * here.
     */
    private fun setControllerIndex(index:Int){
        (controller as VideoControllerView?)?.setPlayIndex(index)
    }

    private fun notifyReadyToPlay( msg:String): Unit {
            this.onVideoReadyToPlayListener?.onReadyToPlay()

    }

    private fun addControlView(controlView:BaseControlView){
        videoPlayerBinding.videoPlayerContainer.addView(controlView)
    }

    private fun addVideoView( videoView: BaseVideoView){
        videoPlayerBinding.videoPlayerContainer.addView(videoView,0)
    }
    /**
     * resetPlayer runs first, while the player still exists, so that the position is reported and
     * ticks are stopped before the player is released and all references are dropped.
     */
    fun destroy(): Unit {
        resetPlayer()
        player?.release()
        release()
    }

    /**
     * Only leaves fullscreen if it is active; the paused flag and playback are untouched.
     */
    fun onPause(): Unit {
        (controller as? VideoControllerView)?.toggleFullScreenIfActive()
    }

    /**
     * Unlocks the controls if they are locked and then shows them; the player's play state is not
     * changed here.
     */
    fun togglePlayPause(): Unit {
        (controller as? VideoControllerView)?.run {
            if(isLocked()){
                toggleLock()
            }
            showControllers()
        }
    }

    public fun setControllerStatus(type:Int):Unit{
        controller?.let {
            (controller as VideoControllerView).updateThrowStateIcon(type)
        }

    }

    /**
     * Returns 0 when there is no player.
     */
    public fun getCurrentProgress():Long{
        return player?.currentPosition?:0
    }

    public fun getDuration():Long{
        return player?.duration?:0
    }

    public fun showControllerInfo(device:String?,state:String?):Unit{
        controller?.let {
            (controller as VideoControllerView).showThrowScreen(device,state)
        }
    }

    fun showController(): Unit {
        (controller as? VideoControllerView)?.toggleFullScreenIfInactive()
    }

    /**
     * Returns true only when the controls are unlocked, or absent, and not fullscreen. In
     * fullscreen it exits fullscreen and returns false, and when locked it does nothing and
     * returns false.
     */
    fun handleBackPress(): Boolean {
        val wasFullscreen = controller?.isFullScreen() ?: false
        var handled = false

        val currentController = controller
        if(currentController == null || !currentController.isLocked()){
            if(wasFullscreen){
                currentController?.toggleFullScreen()
            }else{
                handled = true
            }
        }

        return handled
    }

    public fun isPaused(): Boolean {
        return paused
    }

    fun isShowingAd(): Boolean {
        return showingAd
    }

    /**
     * Toggles the lock rather than setting it, so two calls restore the previous lock state.
     */
    fun pauseController():Unit{
        (controller as? VideoControllerView)?.run {
            toggleLock()
            hideControllers()
        }
    }

    /**
     * Changes only the controller's playing state, the paused flag and the progress ticks. The
     * flag also stops a later onPrepared from reporting readiness.
     */
    fun pause():Unit{
        controller?.setPlayingState(false)
        paused = true
        getProgressHandler().stopProgress()
    }

    fun setFullScreen():Unit{
        controller?.setScreenStatus(1)
    }

    fun setMoreClickListener(listener:MoreClickListener):Unit{
        controller?.let {
            (controller as VideoControllerView).moreClickListener = listener
        }
    }

    fun setShareTvListener(listener:ShareTvListener):Unit{
        (controller as? VideoControllerView)?.setShareTvListener(listener)
    }

    /**
     * Unlike pause and resume, this changes only the flag, not the controller or the ticks.
     */
    fun setPause(pause:Boolean):Unit{
        paused = pause
    }

    fun setShowingAd(showing:Boolean):Unit{
        showingAd = showing
    }

    /**
     * resetPlayer clears currentUrl, so resume returns early until playUrl or playUrlLazy supplies
     * a new URL.
     */
    fun stop():Unit{
        resetPlayer()
        player?.stop(true);
    }

    /**
     * A null or empty url returns before any state changes. The seek comes before play, so
     * playUrl(url, title, 15000, 2) sets controller index 2 and starts from 15000. Readiness is
     * reported at once, whatever the values of showingAd and paused.
     */
    fun playUrl(url:String?,title:String?,position:Long,index:Int):Unit{
        if(TextUtils.isEmpty(url)){
            return
        }
        setControllerIndex(index)
        currentUrl = url
        controller?.setDuration(0L)
        controller?.setProgress(0L)
        controller?.hideControllers()
        player?.seekTo(position)
        player?.play(url)
        notifyReadyToPlay("\u6ca1\u6709\u524d\u63d2\u5e7f\u544a\uff0c\u5f00\u59cb\u64ad\u653e")
        controller?.setTitle(title)
        controller?.resetView()

    }

    /**
     * Same as playUrl, but it calls prepareSource instead of play and leaves the controller index
     * unchanged.
     */
    fun playUrlLazy(url:String?,title:String?,position:Long):Unit{

        if(TextUtils.isEmpty(url)){
            return
        }
        currentUrl = url
        controller?.setDuration(0L)
        controller?.setProgress(0L)
        controller?.hideControllers()
        player?.seekTo(position)
        player?.prepareSource(url)
        notifyReadyToPlay("\u6ca1\u6709\u524d\u63d2\u5e7f\u544a\uff0c\u5f00\u59cb\u64ad\u653e")
        controller?.setTitle(title)
        controller?.resetView()

    }

    /**
     * Needs a currentUrl that has not been cleared by stop or completion. postProgress posts
     * nothing until the player is prepared.
     */
    fun resume():Unit{
        if(TextUtils.isEmpty(currentUrl) ){
            return
        }
        paused = false
       controller?.run {
           setPlayingState(true)
       }
       getProgressHandler().postProgress(false)


    }

    public fun setControllerProgress(progress:Long,duration:Long):Unit{
        controller?.let {
            (controller as VideoControllerView).updateThrowProgress(progress,duration)
        }

    }

    /**
     * Same effect as resume, but without the currentUrl check and without clearing paused.
     */
    fun startPlayback(): Unit {
        controller?.setPlayingState(true)
        getProgressHandler().postProgress(false)
    }

    override fun run(): Unit {
    }

    /**
     * progress uses the same units as the player's currentPosition.
     */
    interface OnVideoPrepareStopListener {
        fun onPrepareStop(progress: Long): Unit
    }
    interface OnVideoPreparedListener {
         fun onPrepared(): Unit
    }

    interface OnBufferingListener {
        fun onBuffering(flag: Boolean):Unit
    }

    interface OnVideoErrorListener {
        fun onError(errorCode: Int): Unit
    }

    interface OnVideoReadyToPlayListener {
         fun onReadyToPlay(): Unit
    }

    interface OnVideoAdClosedListener

    interface ShareTvListener {
         fun onShareSeek(position: Int): Unit
        fun onShareStart():Unit
        fun onSharePlayPause():Unit
        fun onShareEnd():Unit
    }

    interface MoreClickListener {
        fun onPrevious():Unit
        fun onShare():Unit
        fun onNext():Unit
        fun onDownload(index:Int):Unit
    }

    /**
     * Return true to keep the replay screen hidden after playback completes.
     */
    interface OnVideoCompleteListener {
        fun onComplete(): kotlin.Boolean
    }

     /**
      * Runs on the main looper and holds the view through a WeakReference, so queued messages do
      * not keep the view reachable.
      */
     class ProgressHandler : Handler(Looper.getMainLooper()) {

        private var playerRef: WeakReference<PlayVideoView>?=null
        /**
         * progress is refreshed on every tick, while duration is cached once it is positive;
         * releaseView resets both to 0.
         */
        private var progress:Long = 0
        private var duration:Long = 0

        /**
         * After this call, every method returns early until bindView is called again.
         */
        private fun releaseView(): Unit {
            playerRef?.clear()
            playerRef = null
            progress = 0
            duration = 0
        }

        /**
         * Removes queued ticks and unbinds only when the bound view's player exists and is
         * prepared; otherwise the call has no effect. Queued hide messages are never removed.
         */
        public fun stopProgress(): Unit {
            playerRef?.let {

                    it.get()?.let {
                        val player = it.player
                        if (player == null || !player.isPrepared) {
                            return

                        }
                        removeMessages(MSG_PROGRESS);
                        releaseView()
                        return
                    }
                }

        }

        /**
         * Removing the pending hide first restarts the window. Calls at t=0 and t=2000 hide the
         * controls at t=5000.
         */
        fun scheduleHideControllers() {
            playerRef?.let {

                it.get()?.let {
                    val controller = it.controller
                    if (controller == null) {
                        return
                    }
                    removeMessages(MSG_HIDE_CONTROLLER)
                    sendEmptyMessageDelayed(
                            MSG_HIDE_CONTROLLER,
                            3000
                    )

                }
            }

        }

        /**
         * getProgressHandler uses this to detect a handler that stopProgress has unbound.
         */
        public fun getPlayerRef():WeakReference<PlayVideoView>?{
            return playerRef
        }

        /**
         * 绑定用于进度处理的View
         *
         * @param playerView view
         */
        public fun bindView(playerView: PlayVideoView) {
            playerRef = WeakReference(playerView)
        }
        /**
         * 开始进度更新，先移除已有的进度消息
         *
         * @param delayed 为true时延迟1000ms发送进度消息，否则立即发送
         */
        public fun postProgress(delayed: kotlin.Boolean): Unit {
            playerRef?.let {
            it.get()?.let{
                it.player?.let{
                    // Before preparation nothing is posted; onPrepared calls this again so that
                    // ticks begin then.
                    if (!it.isPrepared) {
                        return
                    }
                    // Removing first keeps at most one tick queued, so repeated calls do not speed
                    // up polling.
                    this.removeMessages(MSG_PROGRESS);
                    if(delayed){
                        this@ProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                    }else{
                        this@ProgressHandler.sendEmptyMessage(MSG_PROGRESS);
                    }
                }

                }

            }
        }

        /**
         * Messages are dropped when the handler is unbound, the view has been collected, or the
         * player is null.
         */
        override fun handleMessage( msg: Message?): Unit {
            super.handleMessage(msg)

            msg?.let {
                playerRef?.let {
                    it.get()?.let { view ->
                        view.player?.let { player ->
                            val controller = view.controller
                            when (msg.what) {
                                // Each tick reschedules itself 1000 ms later through
                                // postProgress(true), so the controller updates about once
                                // a second while the player stays prepared.
                                MSG_PROGRESS -> {
                                    this@ProgressHandler.progress = player.currentPosition
                                    // The duration is fetched only while it is non-positive. A
                                    // read of 0 on the first tick followed by 120000 on the next
                                    // leaves 120000 cached from then on.
                                    if (this@ProgressHandler.duration <= 0L) {
                                        this@ProgressHandler.duration = player.getDuration()
                                    }
                                    // At position 0, or before the duration is known, the
                                    // controller is left unchanged, but the tick is still
                                    // rescheduled.
                                    if (this@ProgressHandler.progress > 0 && this@ProgressHandler.duration > 0) {
                                        controller?.setProgress(this@ProgressHandler.progress)
                                        controller?.setDuration(this@ProgressHandler.duration)
                                    }

                                    postProgress(true);

                                }
                                // Runs when the delayed message fires, 3000 ms after the last
                                // scheduleHideControllers call.
                                MSG_HIDE_CONTROLLER -> if (controller != null){
                                    controller.hideControllers()
                                }


                            }
                            return
                        }
                    }
                }

            }

        }

        companion object {
            /**
             * The codes of the progress tick and of the request to hide the controls.
             */
            public val MSG_PROGRESS = 0
            public val MSG_HIDE_CONTROLLER = 1
        }
    }
}
