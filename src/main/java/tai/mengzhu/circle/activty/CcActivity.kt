/*
 * Lets the user pick a time range and a rectangle of a video, then writes the trimmed and cropped
 * result to a new MP4. init checks the video, then setupPlayer wires the VideoView, the range seek
 * bar and the play button, and calls setupCropper. setupCropper reads the video's size and
 * rotation and sizes crop_view to fit a square container. The seek bar listener keeps startSec and
 * endSec up to date. cutAndSave maps the crop window from view pixels to video pixels through
 * updateCropRect and passes the clip and crop to VideoMerger, while ProgressHandler polls playback
 * on the main thread.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import video.VideoClip
import video.VideoMerger
import com.bhiuh.uygh.R
import com.edmodo.cropper.g.b_2
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_function_cc.*
import tai.mengzhu.circle.App
import tai.mengzhu.circle.common.DateUtil
import tai.mengzhu.circle.util.TimeFormat

class CcActivity : BaseActivity() {
    private lateinit var mHandler: ProgressHandler
    /**
     * Side in pixels of the square fl_container: screen width minus 20 dp, set in setupCropper and
     * used as the bound for crop_view's size.
     */
    private var containerSize: Int = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Rotation in degrees read from the video metadata. The values 90 and 270 make the code swap
     * width and height when sizing and mapping the crop window.
     */
    private var rotation: Int = 0
    /**
     * Crop rectangle in video pixels, as filled by updateCropRect and passed to VideoClip.crop.
     */
    private var cropWidth: Float = 0f
    private var cropHeight: Float = 0f
    private var cropX: Float = 0f
    private var cropY: Float = 0f
    /**
     * Range bounds in whole seconds, truncated from the seek bar's millisecond values.
     */
    private var startSec: Int = 0
    private var endSec: Int = 0
    /**
     * Playback position in ms restored on resume. Before any pause it is 100, so a resume seeks to
     * 100 ms.
     */
    private var savedPosition: Int = 100

    override fun getLayoutId() = R.layout.activity_function_cc

    /**
     * The crop rect must be recomputed here, after layout, because it reads crop_view's current
     * size and the crop window's current edges.
     */
    override fun cutAndSave() {
        prepareCutter()
        updateCropRect()

        // The timestamp in the name makes each save a distinct file, unless two saves land in the
        // same second.
        val outPath =
            "${App.getContext().videoDir}/vid_${DateUtil.format("yyyyMMdd_HHmmss")}.mp4"

        val clip = VideoClip(videoPath)
        // Takes a start and a length, both in seconds: a range of 3 s to 10 s gives clip(3, 7).
        clip.clip(startSec, endSec - startSec)
        clip.crop(cropWidth, cropHeight, cropX, cropY)

        val opt = VideoMerger.MergeOptions(outPath)

        VideoMerger.process(
            clip,
            opt,
            wrapMergeCallback(outPath, true, object : Callback {
                override fun onSuccess() {
                    // Keeps only the text after the last '/', so ".../videos/vid_x.mp4" is shown
                    // as "vid_x.mp4".
                    val videoName = outPath.substring(outPath.lastIndexOf("/") + 1)
                    SimplePlayer.start(host, videoName, outPath)
                }

                override fun onFailure() {
                }
            })
        )
    }

    /**
     * Scales the crop window from crop_view pixels to video pixels. For 90 and 270 it then rotates
     * the rect back into the stored, unrotated frame.
     */
    private fun updateCropRect() {
        var videoWidth = videoWidth.toFloat()
        var videoHeight = videoHeight.toFloat()
        // The locals shadow the fields and describe the frame as it is displayed. Below,
        // this.videoWidth and this.videoHeight still mean the stored frame.
        if (rotation == 90 || rotation == 270) {
            val temp = videoHeight
            videoHeight = videoWidth
            videoWidth = temp
        }
        val width = crop_view.width.toFloat()
        val height = crop_view.height.toFloat()

        // Example: a 1920x1080 video at 90° is displayed 1080 wide and 1920 tall. If crop_view is
        // 540 wide, an edge at 270 maps to 270*1080/540 = 540.
        val l = com.edmodo.cropper.cropwindow.edge.Edge.LEFT.getCoordinate() * videoWidth / width
        val r = com.edmodo.cropper.cropwindow.edge.Edge.RIGHT.getCoordinate() * videoWidth / width
        val t = com.edmodo.cropper.cropwindow.edge.Edge.TOP.getCoordinate() * videoHeight / height
        val b = com.edmodo.cropper.cropwindow.edge.Edge.BOTTOM.getCoordinate() * videoHeight / height

        when (rotation) {
            // Tracing 1920x1080 at 90° with l=0, r=1080, t=0, b=960 gives cropX=0,
            // cropY=1080-1080=0, width 960 and height 1080 in the stored frame.
            90 -> {
                cropX = t
                cropY = this.videoHeight - (r - l + l)
                cropWidth = b - t
                cropHeight = r - l
            }
            270 -> {
                cropX = this.videoWidth - (b - t + t)
                cropY = l
                cropWidth = b - t
                cropHeight = r - l
            }
            else -> {
                cropX = l
                cropY = t
                cropWidth = r - l
                cropHeight = b - t
            }
        }
    }

    /**
     * Besides the aspect-ratio list, this reads the video metadata and lays out crop_view, so it
     * must run before updateCropRect can give sensible numbers.
     */
    private fun setupCropper() {
        recycler_croper.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_croper.adapter = b_2().apply {
            H(ContextCompat.getColor(this@CcActivity, R.color.yellow))
            I { aspectRatio ->
                crop_view.setFixedAspectRatio(aspectRatio.e())
                if (aspectRatio.e()) {
                    crop_view.setAspectRatio(aspectRatio.a(), aspectRatio.b())
                }
            }
        }

        var container = fl_container.layoutParams as LinearLayout.LayoutParams
        containerSize = QMUIDisplayHelper.getScreenWidth(this@CcActivity) - QMUIDisplayHelper.dp2px(this@CcActivity, 20)
        container.width = containerSize
        container.height = containerSize
        fl_container.layoutParams = container

        // 设置CropImageView大小
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        // The !! makes a missing metadata value throw here instead of leaving a zero size.
        videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!.toInt()
        mmr.release()
        // 设置CropImageView的宽高
        val params = crop_view.layoutParams as FrameLayout.LayoutParams
        // Fits the displayed frame inside the square container with its longer side equal to
        // containerSize. For 90 and 270 the displayed frame is the stored one turned, so width and
        // height trade roles.
        rotation.apply {
            if (this == 90 || this == 270) {
                if (videoWidth >= videoHeight) {
                    if (videoWidth >= containerSize) {
                        println("setWH-1")
                        params.height = containerSize
                        params.width = (containerSize.toFloat() / (videoWidth.toFloat() / videoHeight.toFloat())).toInt()
                    } else {
                        println("setWH-2")
                        params.height = containerSize
                        params.width = (videoHeight.toFloat() * (containerSize.toFloat() / videoWidth.toFloat())).toInt()
                    }
                } else {
                    if (videoHeight >= containerSize) {
                        println("setWH-3")
                        params.width = containerSize
                        params.height = (containerSize.toFloat() / (videoHeight.toFloat() / videoWidth.toFloat())).toInt()
                    } else {
                        println("setWH-4")
                        params.width = containerSize
                        params.height = (videoWidth.toFloat() * (containerSize.toFloat() / videoHeight.toFloat())).toInt()
                    }
                }
            } else {
                if (videoWidth >= videoHeight) {
                    if (videoWidth >= containerSize) {
                        // Example: 1920x1080 in a 1040 container gives width 1040 and height
                        // 1040/(1920/1080) = 585.
                        println("setWH-5")
                        params.width = containerSize
                        params.height = (containerSize.toFloat() / (videoWidth.toFloat() / videoHeight.toFloat())).toInt()
                    } else {
                        println("setWH-6")
                        params.width = containerSize
                        // A frame smaller than the container is scaled up, keeping the ratio:
                        // 800x600 in 1040 gives height 600*1040/800 = 780.
                        params.height = (videoHeight.toFloat() * (containerSize.toFloat() / videoWidth.toFloat())).toInt()
                    }
                } else {
                    if (videoHeight >= containerSize) {
                        println("setWH-7")
                        params.width = (containerSize.toFloat() / (videoHeight.toFloat() / videoWidth.toFloat())).toInt()
                        params.height = containerSize
                    } else {
                        println("setWH-8")
                        params.width = (videoWidth.toFloat() * (containerSize.toFloat() / videoHeight.toFloat())).toInt()
                        params.height = containerSize
                    }
                }
            }
        }
        crop_view.layoutParams = params
        val w = params.width
        val h = params.height
        // A blank bitmap the exact size of crop_view gives the crop window an image to sit on, so
        // its edges span the view.
        crop_view.setImageBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))
    }

    private fun setupPlayer() {
        mHandler = ProgressHandler()
        video_view.setVideoPath(videoPath)
        // Seek bar setup waits for preparation because it needs mp.duration. The bar's values are
        // therefore in milliseconds.
        video_view.setOnPreparedListener { mp ->
            video_seek_bar.setSeekBarChangeListener { minVal, maxVal ->
                if (video_seek_bar.getSelectedThumb() == 1) {
                    video_view.seekTo(video_seek_bar.leftProgress)
                }
                tv_time1.text = TimeFormat.formatMinutesSeconds(minVal.toLong())
                tv_time2.text= TimeFormat.formatMinutesSeconds(maxVal.toLong())
                // Integer division truncates, so 12,750 ms becomes 12 s.
                startSec = minVal / 1000
                endSec = maxVal / 1000
                tv_video_cutter_time.text= TimeFormat.formatLabelHms("裁剪时长：", endSec, startSec)
            }
            video_seek_bar.setMaxValue(mp.duration)
            video_seek_bar.setLeftProgress(0)
            video_seek_bar.setRightProgress(mp.duration)
            video_seek_bar.setProgressMinDiff(0)
        }
        video_view.setOnCompletionListener {
            iv_play_ctrl.setImageResource(R.mipmap.ic_play)
        }
        iv_play_ctrl.setOnClickListener {
            if (video_view.isPlaying) {
                video_view.pause()
                iv_play_ctrl.setImageResource(R.mipmap.ic_play)
                video_seek_bar.setSliceBlocked(false)
                video_seek_bar.hidePlayProgress()
            } else {
                // Play always restarts from the range start, not from where playback was paused.
                video_view.seekTo(video_seek_bar.leftProgress)
                video_view.start()
                video_seek_bar.showPlayProgress(video_seek_bar.leftProgress)
                iv_play_ctrl.setImageResource(R.mipmap.ic_pause)
                mHandler.startProgress()
            }
        }

        setupCropper()

        // Playback is paused before confirmCut so the video does not keep running behind it.
        topBar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_text).setOnClickListener {
            if (video_view.isPlaying) {
                video_view.pause()
                iv_play_ctrl.setImageResource(R.mipmap.ic_play)
            }
            confirmCut()
        }
    }

    override fun init() {
        topBar.setTitle("视频裁剪")
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener { finish() }
        // Returning early skips setupPlayer, so none of the player or crop views get wired.
        if (!isVideoAvailable()) {
            Toast.makeText(this, "视频地址有误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setupPlayer()
        showAd(ad_container, ad_view)
    }

    override fun onPause() {
        // The position is saved before pausing so onResume can seek back to it.
        savedPosition = video_view.currentPosition
        if (video_view.isPlaying) {
            video_view.pause()
            iv_play_ctrl.setImageResource(R.mipmap.ic_play)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        video_view.seekTo(savedPosition)
    }

    /**
     * Runs on the main looper because handleMessage touches views. Each message updates the
     * progress marker and either stops playback or schedules itself again.
     */
    @SuppressLint("HandlerLeak")
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        private val progressTask = Runnable { startProgress() }
        fun startProgress() {
            sendEmptyMessage(0)
        }
        override fun handleMessage(msg: Message) {
            video_seek_bar.showPlayProgress(video_view.currentPosition)
            // Stops when the user paused or playback reached the range's right end. In both cases
            // the button icon and the seek bar are reset.
            if (!video_view.isPlaying || video_view.currentPosition >= video_seek_bar.rightProgress) {
                if (video_view.isPlaying) {
                    video_view.pause()
                }
                iv_play_ctrl.setImageResource(R.mipmap.ic_play)
                video_seek_bar.setSliceBlocked(false)
                video_seek_bar.hidePlayProgress()
            } else {
                // Re-polls every 50 ms through startProgress, which sends the next message.
                postDelayed(progressTask, 50)
            }
        }
    }
}
