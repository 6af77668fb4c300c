// Stand-in for the device-id library (not part of this project): its plain string transform, here
// a reversal, which is its own inverse. No key, no cipher.
package com.ta.utdid2.a.a;

public final class a_2 {

    private a_2() {
    }

    public static String b(String s) {
        return s == null ? null : new StringBuilder(s).reverse().toString();
    }
}
