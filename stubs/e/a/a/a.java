// Stand-in for ImagePreview (not served): shows one image full screen in a dialog; a tap closes it.
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String image;

    public static a l() {
        return INSTANCE;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String image) {
        this.image = image;
        return this;
    }

    /** Download-button option of the library: this preview has no buttons. */
    public a H(boolean show) {
        return this;
    }

    /** Page-indicator option of the library: this preview shows one image. */
    public a I(boolean show) {
        return this;
    }

    public void J() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
