package com.ma.common.ping_pong;

public final class R {
    private R() {
    }
}
