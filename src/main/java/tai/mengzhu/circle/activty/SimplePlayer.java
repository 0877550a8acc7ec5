/*
 * Plays the local video whose name and path come in the "name" and "path" extras; the name becomes
 * the title.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import com.bhiuh.uygh.R;

import tai.mengzhu.circle.ad.BaseAdActivity;

/** Plays one local video file, titled with its name. */
public class SimplePlayer extends BaseAdActivity {

    public static void start(Context ctx, String name, String path) {
        ctx.startActivity(new Intent(ctx, SimplePlayer.class).putExtra("name", name).putExtra("path", path));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), getIntent().getStringExtra("name"));
        VideoView video = findViewById(R.id.video_view);
        video.setVideoPath(getIntent().getStringExtra("path"));
        // Playback starts as soon as the path is set, with no controls attached.
        video.start();
    }
}
