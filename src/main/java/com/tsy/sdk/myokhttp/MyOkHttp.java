package com.tsy.sdk.myokhttp;

/** The name some callers use for the app's one HTTP client, {@link a_2}. */
public class MyOkHttp extends a_2 {

    private static MyOkHttp instance;

    public static synchronized MyOkHttp a() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }
}
