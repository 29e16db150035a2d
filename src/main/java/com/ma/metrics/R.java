package com.ma.metrics;

public final class R {
    private R() {}
}
