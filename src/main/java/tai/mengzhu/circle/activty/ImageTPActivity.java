/*
 * Shows the files handed over in the "MODEL_LIST" extra as plain text: each file's name, then its
 * path, then a blank line. Subclasses change only the title.
 */
package tai.mengzhu.circle.activty;

import android.widget.TextView;

import com.bhiuh.uygh.R;

import java.util.ArrayList;

import media.file.core.model.MediaFile;
import tai.mengzhu.circle.ad.BaseAdActivity;

/** Casting screen for the picked images: shows the name and path of each file handed over in "MODEL_LIST". */
public class ImageTPActivity extends BaseAdActivity {

    /**
     * Overridden by AudioTPActivity to give its own title.
     */
    protected String title() {
        return "图片投屏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), title());
        StringBuilder text = new StringBuilder();
        // Every element is cast to MediaFile below, so the list must hold only MediaFile objects.
        ArrayList<?> models = (ArrayList<?>) getIntent().getSerializableExtra("MODEL_LIST");
        // Without the extra, the text view is set to an empty string.
        if (models != null) {
            for (Object model : models) {
                text.append(((MediaFile) model).getName()).append('\n').append(((MediaFile) model).getPath()).append("\n\n");
            }
        }
        ((TextView) findViewById(R.id.tv_models)).setText(text);
    }
}
