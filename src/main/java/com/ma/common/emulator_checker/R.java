package com.ma.common.emulator_checker;

public final class R {
    private R() {
    }
}
