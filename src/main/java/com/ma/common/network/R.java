package com.ma.common.network;

public final class R {
    private R() {
    }
}
