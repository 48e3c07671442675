package app.photo.info;

/**
 * Immutable record of a title, a description string and a money amount; note that the constructor
 * takes money second, between title and info.
 */
public final class VipPackage {
  public final String title;
  public final String info;
  public final double money;

  public VipPackage(String title, double money, String info) {
    this.title = title;
    this.info = info;
    this.money = money;
  }

  @Override
  public String toString() {
    return "VipPackage{" +
      "title='" + title + '\'' +
      ", info='" + info + '\'' +
      ", money=" + money +
      '}';
  }
}
