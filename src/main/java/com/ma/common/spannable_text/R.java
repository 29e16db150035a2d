package com.ma.common.spannable_text;

public final class R {
    private R() {
    }
}
