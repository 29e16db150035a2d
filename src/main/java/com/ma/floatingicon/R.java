package com.ma.floatingicon;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_cancel = 2131230914;
        public static int ic_info_bad_gray = 2131230929;
        public static int shimmer_image_holder = 2131231050;

        private drawable() {
        }
    }

    public static final class id {
        public static int floating_icon_close = 2131362006;
        public static int floating_icon_image = 2131362007;
        public static int floating_icon_layout = 2131362008;

        private id() {
        }
    }

    public static final class layout {
        public static int overlay_layout = 2131558508;

        private layout() {
        }
    }
}
