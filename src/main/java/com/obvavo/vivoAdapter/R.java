package com.obvavo.vivoAdapter;

/**
 * Resource ids of the vivo adapter, one nested class per resource type.
 */
public final class R {

  /**
   * Resource ids for the three string resources named below, one static field each.
   */
  public static final class string {
    public static int vivo_cta_click_install = 2131624354;
    public static int vivo_cta_detail = 2131624355;
    public static int vivo_cta_open_now = 2131624356;

    private string() {}
  }

  /**
   * Resource ids for the XML resources named below, one static field each.
   */
  public static final class xml {
    public static int file_paths = 2131820544;
    public static int network_security_config = 2131820547;

    private xml() {}
  }

  private R() {}
}
