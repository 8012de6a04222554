package com.zallador.talsec_security.security.api;

/** An installed app that the malware check reports. */
public class SuspiciousAppInfo {
  public final String packageName;
  public final String reason;

  public SuspiciousAppInfo(String packageName, String reason) {
    this.packageName = packageName;
    this.reason = reason;
  }
}
