package tai.mengzhu.circle.entity;

/** One device found by the LAN scan. */
public class JywModel {
  private String ip;
  private String mac;

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }
}
