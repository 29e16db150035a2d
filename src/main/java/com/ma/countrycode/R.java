package com.ma.countrycode;

public final class R {
    private R() {
    }
}
