package com.tsy.sdk.myokhttp.callback;

/** The name some screens use for the request callback {@link com.tsy.sdk.myokhttp.b.a}. */
public interface HttpResponseCallback extends com.tsy.sdk.myokhttp.b.a {
}
