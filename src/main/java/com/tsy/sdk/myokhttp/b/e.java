package com.tsy.sdk.myokhttp.b;

import com.tsy.sdk.myokhttp.a.c;

/** The handler that file uploads take: the same JSON answer handler. */
public abstract class e extends c {
}
