package tai.mengzhu.circle.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.util.List;

/** One video of the catalogue: its cover image and name. */
public class VideoModel implements Serializable {
    public String img;
    public String name;

    /** The catalogue shipped with the app (assets/videos.json). */
    public static List<VideoModel> load(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open("videos.json"), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<VideoModel>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
