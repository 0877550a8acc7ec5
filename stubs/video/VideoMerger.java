// Stand-in for the app's video engine (package video, not in the first commit): runs Debian's ffmpeg (/usr/bin/ffmpeg)
// for trim (-ss/-t), crop and concat, and reports progress, success and failure on a worker thread.
package video;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoMerger {

    public static class MergeOptions {
        final String outputPath;
        int width;
        int height;

        public MergeOptions(String outputPath) {
            this.outputPath = outputPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Writes the clip's trim window, cropped if it has a crop, to the output. */
    public static void process(VideoClip clip, MergeOptions options, ProcessListener listener) {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("-ss", String.valueOf(clip.start)));
            if (clip.duration >= 0) {
                args.addAll(Arrays.asList("-t", String.valueOf(clip.duration)));
            }
            args.addAll(Arrays.asList("-noautorotate", "-i", clip.path));
            // Encoders want even sizes, so the crop is rounded down to one.
            String crop = clip.crop == null ? null : String.format(Locale.US, "crop=%d:%d:%d:%d",
                    (int) clip.crop[0] & ~1, (int) clip.crop[1] & ~1, (int) clip.crop[2], (int) clip.crop[3]);
            run(args, crop, clip.duration >= 0 ? clip.duration : seconds(clip.path), options, listener);
        }).start();
    }

    /** Joins the clips one after another into the output, each scaled to the options' size when one is set. */
    public static void merge(List<VideoClip> clips, MergeOptions options, ProcessListener listener) {
        new Thread(() -> {
            StringBuilder list = new StringBuilder();
            float total = 0;
            for (VideoClip clip : clips) {
                list.append("file '").append(clip.path.replace("'", "'\\''")).append("'\n");
                total += seconds(clip.path);
            }
            File file = null;
            try {
                file = File.createTempFile("concat", ".txt");
                Files.write(file.toPath(), list.toString().getBytes("UTF-8"));
                run(Arrays.asList("-f", "concat", "-safe", "0", "-noautorotate", "-i", file.getPath()), null, total, options, listener);
            } catch (Exception e) {
                listener.onFailure();
            } finally {
                if (file != null) file.delete();
            }
        }).start();
    }

    private static void run(List<String> input, String filter, float seconds, MergeOptions options, ProcessListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(input);
        if (options.width > 0 && options.height > 0) {
            filter = (filter == null ? "" : filter + ",") + "scale=" + options.width + ":" + options.height + ",setsar=1";
        }
        if (filter != null) {
            cmd.addAll(Arrays.asList("-vf", filter));
        }
        cmd.addAll(Arrays.asList("-preset", "superfast", options.outputPath));
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = out.readLine()) != null; ) {
                if (line.startsWith("out_time_us=") && seconds > 0 && !line.endsWith("N/A")) {
                    listener.onProgress(Math.min(1f, Long.parseLong(line.substring(12)) / 1e6f / seconds));
                }
            }
            if (p.waitFor() == 0) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        } catch (Exception e) {
            listener.onFailure();
        }
    }

    /** The video's length by ffprobe, 0 when unknown. */
    private static float seconds(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String s = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
