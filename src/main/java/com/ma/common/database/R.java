package com.ma.common.database;

public final class R {
  private R() {}
}
