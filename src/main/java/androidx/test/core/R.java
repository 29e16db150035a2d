package androidx.test.core;

public final class R {
  private R() {}

  public static final class id {
    public static int view_tree_lifecycle_owner = 0x7f0a020c;

    private id() {}
  }

  public static final class style {
    public static int WhiteBackgroundDialogTheme = 0x7f1302e9;

    public static int WhiteBackgroundTheme = 0x7f1302ea;

    private style() {}
  }
}
