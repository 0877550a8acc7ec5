package tai.mengzhu.circle.activty;

/** Casting screen for the picked video: shows the file handed over in "MODEL_LIST". */
public class VideoTPActivity extends ImageTPActivity {

    @Override
    protected String title() {
        return "视频投屏";
    }
}
