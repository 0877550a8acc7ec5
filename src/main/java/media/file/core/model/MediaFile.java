/*
 * Lists the device's images, videos or audio from MediaStore as immutable MediaFile records and
 * formats their size and duration for display. query turns each cursor row into one record, and
 * the getters serve the list screens that show, send or delete these files. Instances are
 * Serializable so a list of them can travel in an Intent extra.
 */
package media.file.core.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;

import media.file.core.FileSizeFormatter;
import tai.mengzhu.circle.util.TimeFormat;

/** One media file on the device: type 1 image, 2 video, 3 audio. */
public class MediaFile implements Serializable {
  private final String path;
  private final String name;
  private final long size;
  private final int type;
  private final long durationMs;

  public MediaFile(String path, String name, long size, int type, long durationMs) {
    this.path = path;
    this.name = name;
    this.size = size;
    this.type = type;
    this.durationMs = durationMs;
  }

  /** The device's media of one type (1, 2 or 3) from MediaStore, newest first. */
  public static ArrayList<MediaFile> query(Context context, int type) {
    // Any type other than 1 or 2 falls through to the audio table, so type 3 is not checked
    // explicitly.
    Uri uri = type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        : type == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    ArrayList<MediaFile> list = new ArrayList<>();
    // The try-with-resources closes the cursor even if building a record throws.
    try (Cursor c = context.getContentResolver().query(uri, null, null, null,
        MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
      // A null cursor skips the loop and gives an empty list.
      while (c != null && c.moveToNext()) {
        // getColumnIndex returns -1 when the table has no "duration" column, as for images, and
        // such rows get a duration of 0.
        int duration = c.getColumnIndex("duration");
        // The path, name and size columns are required; getColumnIndexOrThrow throws
        // IllegalArgumentException if one is absent.
        list.add(new MediaFile(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
            c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
            c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)), type,
            duration < 0 ? 0 : c.getLong(duration)));
      }
    }
    return list;
  }

  public String getPath() {
    return path;
  }

  public String getName() {
    return name;
  }

  public long getSize() {
    return size;
  }

  public String getSizeText() {
    return FileSizeFormatter.formatSize(size);
  }

  public int getType() {
    return type;
  }

  /** Duration as "mm:ss". */
  public String getDuration() {
    return TimeFormat.formatMinutesSeconds(durationMs);
  }
}
