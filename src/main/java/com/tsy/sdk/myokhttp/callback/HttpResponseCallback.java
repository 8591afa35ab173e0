package com.tsy.sdk.myokhttp.callback;

/** Another name of the request callback {@link com.tsy.sdk.myokhttp.b.a}. */
public interface HttpResponseCallback extends com.tsy.sdk.myokhttp.b.a {
}
