/*
 * Passes strings through a_2.b; when decoding, it also Base64-decodes the result into text,
 * returning null if f_2.a rejects the string or the decode throws.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.a.a.a_2;
import com.ta.utdid2.a.a.b_2;
import com.ta.utdid2.a.a.f_2;

public class DeviceIdCodec {

    public String decodeBase64(String base64) {
        String content64 = a_2.b(base64);
        if(f_2.a(content64)){
            return null;
        }
        String content;
        try {
            byte[] bytes = b_2.decode(content64, 0);
            // The bytes become text using the platform's default charset.
            content = new String(bytes);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return content;
    }

    public String encode(String deviceId) {
        return a_2.b(deviceId);
    }

}
