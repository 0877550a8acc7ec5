// Stand-in for ImagePreview (not served): shows one image full screen in a dialog; a tap closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** Download-button option of the library: this preview has no buttons. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    /** Page-indicator option of the library: this preview shows one image. */
    public ImagePreview setShowIndicator(boolean show) {
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
