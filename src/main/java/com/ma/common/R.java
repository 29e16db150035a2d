package com.ma.common;

public final class R {
  private R() {}
}
