/*
 * Starts MainActivity with native graphics on a fixed 360×640 dp xhdpi screen, renders its window
 * into a bitmap, writes it as a PNG to the path in the png system property (target/main.png by
 * default), and prints the text of each visible TextView in depth-first order.
 */
package tai.mengzhu.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start (README): MainActivity under Robolectric; saves its screen as target/main.png and prints its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // At xhdpi's 2× scale the 360×640 dp screen is 720×1280 pixels; the bitmap takes the
        // laid-out decor view's own size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/main.png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
    }

    private void print(View view) {
        // isShown requires the view and all its ancestors to be visible, so texts on hidden tabs
        // are not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so views that are not groups are never
        // iterated.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
