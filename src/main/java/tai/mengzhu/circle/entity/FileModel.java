package tai.mengzhu.circle.entity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One row of the file list. Flag 9 marks an image, shown as itself instead of the icon. */
public class FileModel {
  private final File file;
  private final int flag;
  private final int icon;

  public FileModel(File file, int flag, int icon) {
    this.file = file;
    this.flag = flag;
    this.icon = icon;
  }

  public File getFile() {
    return file;
  }

  public String getFileName() {
    return file.getName();
  }

  public String getTime() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
  }

  public int getFlag() {
    return flag;
  }

  public int getIcon() {
    return icon;
  }

  /** Item count of a folder; null for a file. */
  public String getCount() {
    return file.isDirectory() ? String.valueOf(file.list().length) : null;
  }
}
