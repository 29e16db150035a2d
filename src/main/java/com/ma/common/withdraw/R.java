package com.ma.common.withdraw;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int bank_code = 2131820544;
        public static int mapped_country = 2131820546;

        private raw() {
        }
    }
}
