package com.ma.common.custom_views;

public final class R {
  private R() {}

  public static final class attr {
    public static int cornerRadius = 0x7f040155;

    private attr() {}
  }

  public static final class color {
    public static int colorAccent = 0x7f060034;

    public static int disabledSubtaskButton = 0x7f06006f;

    public static int enabledSubtaskButton = 0x7f060070;

    public static int popup_bg = 0x7f0602f1;

    public static int purple_500 = 0x7f0602fc;

    public static int splash_end = 0x7f060303;

    public static int splash_start = 0x7f060304;

    public static int white = 0x7f060313;

    private color() {}
  }

  public static final class dimen {
    public static int gant_task_corner_radius = 0x7f070095;

    private dimen() {}
  }

  public static final class drawable {
    public static int arrow_up = 0x7f080093;

    public static int rounded_12dp_pink = 0x7f080147;

    private drawable() {}
  }

  public static final class id {
    public static int tooltip_arrow = 0x7f0a01f7;

    public static int tooltip_description = 0x7f0a01f8;

    private id() {}
  }

  public static final class layout {
    public static int loader_view = 0x7f0d0032;

    public static int tooltip_view = 0x7f0d0071;

    private layout() {}
  }

  public static final class styleable {
    public static int RoundedConstraintLayout_cornerRadius = 0x00000000;

    public static int[] RoundedConstraintLayout = { 0x7f040155 };

    private styleable() {}
  }
}
