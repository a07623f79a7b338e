package com.tencent.liteav.sdk;

public final class R {
  public static final class string  {
    public static final int app_name=0x7f11003c;
    private string() {}
  }
  private R() {}
}
