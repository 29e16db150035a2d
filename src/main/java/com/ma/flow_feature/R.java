package com.ma.flow_feature;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int reason_already_install = 2131886410;

        public static int reason_didnt_change_country = 2131886411;

        public static int reason_didnt_install = 2131886412;

        public static int reason_didnt_launch = 2131886413;

        public static int reason_didnt_launch_after_install = 2131886414;

        public static int reason_didnt_open_url = 2131886415;

        public static int reason_didnt_restart_after_keep = 2131886416;

        public static int reason_didnt_send_review = 2131886417;

        public static int reason_helper_postfix = 2131886420;

        public static int text_copied_prefix = 2131886450;
    }
}
