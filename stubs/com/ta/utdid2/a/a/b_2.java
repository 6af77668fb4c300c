// Stand-in for the device-id library (not part of this project): Base64 decoding, handed on to
// Android's.
package com.ta.utdid2.a.a;

import android.util.Base64;

public final class b_2 {

    private b_2() {
    }

    public static byte[] decode(String s, int flags) {
        return Base64.decode(s, flags);
    }
}
