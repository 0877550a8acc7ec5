// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_fun_joiner (the compiler plugin needs
// Gradle's Android plugin): one property per view, found with findViewById.
package kotlinx.android.synthetic.main.activity_fun_joiner

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bhiuh.uygh.R
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Unlike the plugin's properties, which cache views per activity, each access calls findViewById
 * again and throws when the view is missing.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)!!
val Activity.container1: FrameLayout get() = findViewById(R.id.container1)!!
val Activity.video_view1: VideoView get() = findViewById(R.id.video_view1)!!
val Activity.ib_play1: ImageView get() = findViewById(R.id.ib_play1)!!
val Activity.sb_range_time1: RangeSeekBar get() = findViewById(R.id.sb_range_time1)!!
val Activity.tv_video_cutter_time1: TextView get() = findViewById(R.id.tv_video_cutter_time1)!!
val Activity.container2: FrameLayout get() = findViewById(R.id.container2)!!
val Activity.video_view2: VideoView get() = findViewById(R.id.video_view2)!!
val Activity.ib_play2: ImageView get() = findViewById(R.id.ib_play2)!!
val Activity.sb_range_time2: RangeSeekBar get() = findViewById(R.id.sb_range_time2)!!
val Activity.tv_video_cutter_time2: TextView get() = findViewById(R.id.tv_video_cutter_time2)!!
