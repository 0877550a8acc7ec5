package tai.mengzhu.circle.entity;

/** Status of one file in a send; progress is the bytes sent so far. */
public class TransmissionStatusModel {
  public enum Type { SENDING, PROGRESS, SUCCESS, FAILED }

  private final Type type;
  private final int progress;

  public TransmissionStatusModel(Type type, int progress) {
    this.type = type;
    this.progress = progress;
  }

  public Type getType() {
    return type;
  }

  public int getProgress() {
    return progress;
  }
}
