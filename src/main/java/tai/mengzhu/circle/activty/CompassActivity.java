/*
 * Turns azimuth readings from CompassSensor into a rotating compass image and a text label. init
 * creates the sensor and adds this activity as its listener; onResume and onPause register and
 * unregister it so readings arrive only while the screen is in front. Each onAzimuthChanged call
 * animates the image from the last angle to the new one and rewrites the label with whole degrees
 * and an eight-way direction. findViewCached memoises findViewById results in a map keyed by id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.e.CompassSensor;

public final class CompassActivity extends BaseAdActivity implements CompassSensor.CompassListener {

    /**
     * Lazily created id-to-view cache with raw types and boxed Integer keys.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup is also stored, but get still returns null for it, so a missing id is
        // searched again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
        this.updateCompass(azimuth);
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout)this.findViewCached(ViewIds.topBar)).setTitle("指南针");
        ((QMUITopBarLayout)this.findViewCached(ViewIds.topBar))
                .addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CompassActivity.this.finish();
            }
        });

        this.sensor = new CompassSensor(this.activity);
        if (this.sensor != null) {
            this.sensor.addListener((CompassSensor.CompassListener) this);
        }
    }

    private final void updateCompass(float azimuth) {

        // Negated so the dial turns against the heading and its north mark keeps pointing north.
        float degree = -azimuth;
        // Type 1 is Animation.RELATIVE_TO_SELF, so the pivot is the image centre at 0.5, 0.5;
        // starting from currentDegree continues from where the last animation ended.
        RotateAnimation animation = new RotateAnimation(this.currentDegree,
                degree, 1, 0.5F, 1, 0.5F);
        animation.setDuration(200L);
        ((ImageView)this.findViewCached(ViewIds.iv_compass)).startAnimation(animation);
        // Saved so the next animation starts here; without it every update would swing from 0.
        this.currentDegree = degree;
        // The int cast truncates, so 45.9 shows as 45°.
        StringBuilder builder = (new StringBuilder()).append((int)azimuth).append("°");
        String direction;
        // North is 330 and up or 30 and down; east, south and west take inclusive 60-degree bands
        // (60–120, 150–210, 240–300) and the open gaps between fall to the diagonals. Example: 45
        // gives northeast, while 300.5 and 310 both fall through to the northwest else branch.
        if (azimuth >= (double)330) {
            direction = "北";
        } else if (azimuth <= (double)30) {
            direction = "北";
        } else if (azimuth > 30 &&
                azimuth < 60) {
            direction = "东北";
        } else if (azimuth >= (double)60 &&
                azimuth <= (double)120) {
            direction = "东";
        } else if (azimuth > 120 &&
                azimuth < 150) {
            direction = "东南";
        } else if (azimuth >= (double)150 &&
                azimuth <= (double)210) {
            direction = "南";
        } else if (azimuth > 210 &&
                azimuth < 240) {
            direction = "西南";
        } else if (azimuth >= (double)240 &&
                azimuth <= (double)300) {
            direction = "西";
        } else {
            direction = "西北";
        }
        TextView compassText = (TextView)this.findViewCached(ViewIds.tv_compass);
        compassText.setText(builder.append(direction).toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.sensor != null) {
            CompassSensor compassSensor = this.sensor;
            compassSensor.unregister();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.sensor != null) {
            CompassSensor compassSensor = this.sensor;
            compassSensor.register();
        }

    }

    private CompassSensor sensor;
    private float currentDegree;

}
