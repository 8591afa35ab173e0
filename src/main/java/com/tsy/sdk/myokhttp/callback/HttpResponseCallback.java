package com.tsy.sdk.myokhttp.callback;

/** Another name of the request callback {@link com.tsy.sdk.myokhttp.b.a}; its callers take that name, this one stays. */
public interface HttpResponseCallback extends com.tsy.sdk.myokhttp.b.a {
}
