/*
 * Shows one catalogue video's cover and name. The caller passes the VideoModel to start, which
 * puts it in the Intent under "model". init reads it back, loads model.img into the cover with
 * Glide, and puts model.name in the text view.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.bumptech.glide.Glide;

import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.entity.VideoModel;

/** Detail of one video of the catalogue: its cover and name. */
public class ArticleDetailActivity extends BaseAdActivity {

    public static void start(Context ctx, VideoModel model) {
        ctx.startActivity(new Intent(ctx, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        // The key "model" must match the one start writes.
        VideoModel model = (VideoModel) getIntent().getSerializableExtra("model");
        initTopBar(findViewById(R.id.topBar), "详情");
        Glide.with(this).load(model.img).into((ImageView) findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_name)).setText(model.name);
    }
}
