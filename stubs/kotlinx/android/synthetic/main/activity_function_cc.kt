// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_function_cc (the compiler plugin needs
// Gradle's Android plugin): one property per view, found with findViewById.
package kotlinx.android.synthetic.main.activity_function_cc

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bhiuh.uygh.R
import com.edmodo.cropper.CropImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.widget.VideoSliceSeekBar

/**
 * The synthetic properties reuse a per-activity view cache; these call findViewById on every
 * access, and their !! throws where the plugin gives null.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)!!
val Activity.fl_container: FrameLayout get() = findViewById(R.id.fl_container)!!
val Activity.video_view: VideoView get() = findViewById(R.id.video_view)!!
val Activity.crop_view: CropImageView get() = findViewById(R.id.crop_view)!!
val Activity.iv_play_ctrl: ImageView get() = findViewById(R.id.iv_play_ctrl)!!
val Activity.tv_time1: TextView get() = findViewById(R.id.tv_time1)!!
val Activity.video_seek_bar: VideoSliceSeekBar get() = findViewById(R.id.video_seek_bar)!!
val Activity.tv_time2: TextView get() = findViewById(R.id.tv_time2)!!
val Activity.tv_video_cutter_time: TextView get() = findViewById(R.id.tv_video_cutter_time)!!
val Activity.recycler_croper: RecyclerView get() = findViewById(R.id.recycler_croper)!!
val Activity.ad_container: FrameLayout get() = findViewById(R.id.ad_container)!!
val Activity.ad_view: FrameLayout get() = findViewById(R.id.ad_view)!!
