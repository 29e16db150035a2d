package com.ma.common.core;

public final class R {
  private R() {}

  public static final class string {
    public static int altstore_subtask_download_by_link = 0x7f12002c;

    public static int altstore_subtask_install_description = 0x7f12002d;

    public static int altstore_subtask_title = 0x7f12002e;

    public static int transaction_description_contest = 0x7f120174;

    public static int transaction_description_jobCompleted = 0x7f120175;

    public static int transaction_description_manual = 0x7f120176;

    public static int transaction_description_partnerCompleteJob = 0x7f120177;

    public static int transaction_description_partnerCompleteOther = 0x7f120178;

    public static int transaction_description_partnerRegister = 0x7f120179;

    public static int transaction_description_refund = 0x7f12017a;

    public static int transaction_description_withdraw = 0x7f12017b;

    public static int transaction_status_completed = 0x7f12017d;

    public static int transaction_status_created = 0x7f12017e;

    public static int transaction_status_rejected = 0x7f12017f;

    public static int transaction_status_success = 0x7f120180;

    public static int transaction_status_support = 0x7f120181;

    public static int transaction_status_warning = 0x7f120182;

    private string() {}
  }
}
