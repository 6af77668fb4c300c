package com.obvavo.vivoAdapter;

/**
 * Resource ids for the XML resources named below, one static field each.
 */
public final class R$xml {
  public static int file_paths = 2131820544;
  public static int network_security_config = 2131820547;

  private R$xml() {}
}
