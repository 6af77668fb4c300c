// Stand-in for the device-id library (not part of this project): the empty-string check.
package com.ta.utdid2.a.a;

public final class f_2 {

    private f_2() {
    }

    public static boolean a(String s) {
        return s == null || s.isEmpty();
    }
}
