package com.tsy.sdk.myokhttp.engin;

import android.util.Base64;

/** The protocol's encoding of the request data sent as requestData. */
public class RequestEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
