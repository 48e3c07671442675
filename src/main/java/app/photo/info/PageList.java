package app.photo.info;

import java.util.ArrayList;
import java.util.List;

public final class PageList {
  public final int status;
  public final int flags;
  public final List<ExportInfo> items;

  public PageList() {
    // Defaults to request mode 2 and spec 0, with a new empty, mutable list.
    this(2, 0, new ArrayList<>());
  }

  public PageList(int requestSpec) {
    this(2, requestSpec, new ArrayList<>());
  }

  /**
   * The given list is kept as is, so the caller and this object share it.
   */
  public PageList(int requestMode, int requestSpec, List<ExportInfo> items) {
    this.status = requestMode;
    this.flags = requestSpec;
    this.items = items;
  }
}
