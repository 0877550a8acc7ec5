package tai.mengzhu.circle.entity;

/** One video filter entry: its icon and its name. */
public class FilterModel {
  private final int icon;
  private final String title;

  public FilterModel(int icon, String title) {
    this.icon = icon;
    this.title = title;
  }

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
