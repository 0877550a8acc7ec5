// Stand-in for the app's video engine (package video, not in the first commit): one source video with its trim and crop.
package video;

public class VideoClip {
    final String path;
    int start;
    int duration = -1;
    float[] crop;

    public VideoClip(String path) {
        this.path = path;
    }

    /** Trim window in whole seconds: the second argument is a length, not an end. */
    public void clip(int start, int duration) {
        this.start = start;
        this.duration = duration;
    }

    /** Crop rectangle in pixels of the stored frame. */
    public void crop(float width, float height, float x, float y) {
        crop = new float[]{width, height, x, y};
    }
}
