/*
 * Lets the user choose a time range on each of two videos, trims each video to its range, then
 * joins the two trimmed files into one new video. initData reads both videos' sizes on a worker
 * thread, then chains three VideoMerger steps through onSuccess callbacks: trim the first clip,
 * then trimSecondVideo, then mergeVideos, with each step handed back to the UI thread. The start
 * and end fields are written by the range bar listeners and read by the trims, and outputWidth and
 * outputHeight are set by readVideoSizes before the merge uses them. The intermediate trimmed
 * files are deleted on failure and after a successful merge.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import com.bhiuh.uygh.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlinx.android.synthetic.main.activity_fun_joiner.*
import lib.media.base.FileNameUtils
import lib.media.base.util.MediaUtils
import tai.mengzhu.circle.App
import tai.mengzhu.circle.entity.ZpModel
import video.ProcessListener
import video.VideoClip
import video.VideoMerger
import kotlin.concurrent.thread

class JoinerActivity : BaseActivity() {
    /**
     * Whole seconds, taken from the range bar's millisecond values divided by 1000 and truncated,
     * so 2500 ms becomes 2.
     */
    private var startTime1 = 0
    private var endTime1 = 0
    private var startTime2 = 0
    private var endTime2 = 0

    /**
     * Copied from whichever input video is taller; mergeVideos passes them as the joined output's
     * size.
     */
    private var outputWidth = 0
    private var outputHeight = 0

    override fun getLayoutId() = R.layout.activity_fun_joiner

    /**
     * The trims read whatever start and end values the fields hold when each step runs.
     */
    override fun initData() {
        showLoading("")
        thread {
            // Runs on the worker thread because the metadata retriever blocks while it opens both
            // files.
            readVideoSizes()
            val path = "${App.getContext().getVideoDir()}/vid_${FileNameUtils.createName()}.mp4"
            val clip1 = VideoClip(pathList[0])
            // The second argument is the span, end minus start, so a range of 2 to 7 seconds
            // passes 2 and 5.
            clip1.clip(startTime1, endTime1 - startTime1)
            runOnUiThread {
                VideoMerger.process(clip1, VideoMerger.MergeOptions(path), object : ProcessListener {
                    override fun onFailure() {
                        runOnUiThread {
                            hideLoading()
                            // Removes the partial output of the first trim so a failed attempt
                            // leaves no file behind.
                            MediaUtils.deleteFile(this@JoinerActivity, path);
                            showMessage("处理失败，可能格式不支持或已处理过！")
                        }
                    }

                    override fun onProgress(progress: Float) {
                        println("progress: $progress")
                    }

                    override fun onSuccess() {
                        runOnUiThread {
                            // Passes the first trimmed file on, so mergeVideos can later join it
                            // and then delete it.
                            trimSecondVideo(path)
                        }
                    }

                })
            }
        }
    }

    /**
     * Playback positions in milliseconds, restored in onResume; a player that was not playing at
     * pause keeps its earlier value, initially 100.
     */
    private var position1 = 100
    private var position2 = 100
    override fun onPause() {
        if (video_view1.isPlaying) {
            position1 = video_view1.currentPosition
            video_view1.pause()
            ib_play1.visibility = View.VISIBLE
        }
        if (video_view2.isPlaying) {
            position2 = video_view2.currentPosition
            video_view2.pause()
            ib_play2.visibility = View.VISIBLE
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        video_view1.seekTo(position1)
        video_view2.seekTo(position2)
    }

    /**
     * Despite its name, this deletes both given files; it is called on any failure after the first
     * trim and after a successful merge.
     */
    private fun logPaths(path1: String, path2: String) {
        MediaUtils.deleteFile(mContext, path1);
        MediaUtils.deleteFile(mContext, path2);
    }

    /** 处理第二个视频的裁剪 */
    private fun trimSecondVideo(mPath1: String) {
        // Each step gets a fresh output name, so the two trimmed files and the final video never
        // share a path.
        val path = "${App.getContext().getVideoDir()}/vid_${FileNameUtils.createName()}.mp4"
        val clip2 = VideoClip(pathList[1]).apply {
            clip(startTime2, endTime2 - startTime2)
        }
        VideoMerger.process(clip2, VideoMerger.MergeOptions(path), object : ProcessListener {
            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    // Deletes the first trimmed file and whatever the failed second trim wrote.
                    logPaths(mPath1, path)
                    showMessage("处理失败，可能格式不支持或已处理过！")
                }
            }

            override fun onProgress(progress: Float) {
                println("progress: $progress")
            }

            override fun onSuccess() {
                runOnUiThread {
                    mergeVideos(mPath1, path)
                }
            }

        })
    }

    /**
     * One retriever is reused for both files and released once; the !! makes this throw if either
     * video reports no width or height.
     */
    private fun readVideoSizes() {
        val r = MediaMetadataRetriever()
        r.setDataSource(pathList[0])
        val w1 = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val h1 = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()

        r.setDataSource(pathList[1])
        val w2 = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val h2 = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        r.release()

        println("w1=$w1, h1=$h1");
        println("w2=$w2, h2=$h2");

        // For 1280x720 against 720x1280, h2 is greater, so the output is 720x1280; equal heights
        // choose the second video's size.
        if (h1 > h2) {
            outputWidth = w1
            outputHeight = h1
        } else {
            outputWidth = w2
            outputHeight = h2
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFirstPlayer() {
        // The range bar is configured only once the player knows the duration: its range runs from
        // 0 to the duration in milliseconds with a minimum span of 1000 ms, and the whole clip is
        // selected at first.
        video_view1.setOnPreparedListener { mp: MediaPlayer ->
            run {
                sb_range_time1.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                            view: RangeSeekBar,
                            min: Float,
                            max: Float,
                            isFromUser: Boolean
                    ) {
                        sb_range_time1.leftSeekBar.setIndicatorText(MediaUtils.formatTime(min.toLong()));
                        sb_range_time1.rightSeekBar.setIndicatorText(MediaUtils.formatTime(max.toLong()))
                        startTime1 = (min / 1000).toInt()
                        endTime1 = (max / 1000).toInt()
                        // The duration label is built from the same millisecond values, not the
                        // truncated seconds stored above.
                        tv_video_cutter_time1.text = MediaUtils.formatDuration("裁剪时长：", max.toLong(), min.toLong())
                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    }

                })
                sb_range_time1.setRange(0F, mp.duration.toFloat(), 1000F);
                sb_range_time1.setProgress(0F, mp.duration.toFloat());
            }
        }

        loadVideo(video_view1, pathList[0])

        // Returning false leaves the touch unconsumed, so the view still handles it after a tap
        // pauses playback.
        video_view1.setOnTouchListener { v, event ->
            run {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (video_view1.isPlaying) {
                        video_view1.pause()
                        ib_play1.visibility = View.VISIBLE
                    }
                }
                false
            }
        }

        // Pauses the other player first, so only one of the two videos plays at a time.
        ib_play1.setOnClickListener {
            run {
                if (video_view2.isPlaying) {
                    video_view2.pause()
                    ib_play2.visibility = View.VISIBLE
                }
                ib_play1.visibility = View.GONE
                video_view1.start()
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSecondPlayer() {
        // The second player is loaded directly by path, while the first goes through loadVideo.
        video_view2.setVideoPath(pathList[1])

        video_view2.setOnPreparedListener { mp: MediaPlayer ->
            run {
                sb_range_time2.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                            view: RangeSeekBar,
                            min: Float,
                            max: Float,
                            isFromUser: Boolean
                    ) {
                        sb_range_time2.leftSeekBar.setIndicatorText(MediaUtils.formatTime(min.toLong()));
                        sb_range_time2.rightSeekBar.setIndicatorText(MediaUtils.formatTime(max.toLong()))
                        startTime2 = (min / 1000).toInt()
                        endTime2 = (max / 1000).toInt()
                        tv_video_cutter_time2.text = MediaUtils.formatDuration("裁剪时长：", max.toLong(), min.toLong())
                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    }

                })
                sb_range_time2.setRange(0F, mp.duration.toFloat(), 1000F);
                sb_range_time2.setProgress(0F, mp.duration.toFloat());
            }
        }

        // Only the second player loops: on completion it rewinds to 0 and starts again.
        video_view2.setOnCompletionListener {
            run {
                video_view2.seekTo(0)
                video_view2.start()
            }
        }

        video_view2.setOnTouchListener { v, event ->
            run {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (video_view2.isPlaying) {
                        video_view2.pause()
                        ib_play2.visibility = View.VISIBLE
                    }
                }
                false
            }
        }

        ib_play2.setOnClickListener {
            run {
                if (video_view1.isPlaying) {
                    video_view1.pause()
                    ib_play1.visibility = View.VISIBLE
                }
                video_view2.start()
                ib_play2.visibility = View.GONE
            }
        }
    }

    private fun setupPlayers() {
        setupFirstPlayer()
        setupSecondPlayer()
    }

    /**
     * Without video paths, no player, range bar or container is set up.
     */
    override fun init() {
        initTopBar(topBar, "视频拼接")
        if (hasVideoPaths()) {
            setupPlayers()
            setupContainers(container1, container2)
        }
    }

    private fun mergeVideos(mPath1: String, mPath2: String) {
        val outputVideoPath = "${App.getContext().getVideoDir()}/vid_${FileNameUtils.createName()}.mp4"
        val videoPaths = ArrayList<VideoClip>()
        videoPaths.add(VideoClip(mPath1))
        videoPaths.add(VideoClip(mPath2))
        // Forces the joined video to the size chosen in readVideoSizes, so both clips come out at
        // the taller input's dimensions.
        val options = VideoMerger.MergeOptions(outputVideoPath).apply {
            setWidth(outputWidth)
            setHeight(outputHeight)
        }
        VideoMerger.merge(videoPaths, options, object : ProcessListener {
            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    logPaths(mPath1, mPath2)
                    showMessage("处理失败，可能格式不支持或已处理过！")
                }
            }

            override fun onProgress(progress: Float) {
                println("progress: $progress")
            }

            override fun onSuccess() {
                runOnUiThread {
                    hideLoading()
                    // Once the joined video exists, both trimmed intermediates are deleted; only
                    // the final file remains.
                    logPaths(mPath1, mPath2)
                    MediaUtils.scanFile(this@JoinerActivity, outputVideoPath);
                    // Keeps the text after the last slash, so ".../vid_x.mp4" gives "vid_x.mp4" as
                    // the player title.
                    val fName = outputVideoPath.substring(outputVideoPath.lastIndexOf("/") + 1)
                    SimplePlayer.start(this@JoinerActivity, fName, outputVideoPath)
                    // The record save and message are posted on a view with a 500 ms delay, while
                    // finish below runs at once without waiting for them.
                    ib_play2.postDelayed({
                        val model = ZpModel().apply {
                            path = outputVideoPath;
                        }
                        model.save();
                        showMessage("保存成功~")
                    }, 500)
                    finish()
                }
            }
        })
    }
}
