package tai.mengzhu.circle.entity.event;

/** One log line about a received file, posted by AppState.poll(). */
public class ReceiveFileEvent {
  private final String info;

  public ReceiveFileEvent(String info) {
    this.info = info;
  }

  public String getInfo() {
    return info;
  }
}
