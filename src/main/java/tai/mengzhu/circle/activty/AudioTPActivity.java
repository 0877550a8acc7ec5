package tai.mengzhu.circle.activty;

/** Casting screen for audio: opened with nothing handed over. */
public class AudioTPActivity extends ImageTPActivity {

    @Override
    protected String title() {
        return "音频投屏";
    }
}
