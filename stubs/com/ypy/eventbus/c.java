/*
 * Stand-in for the repackaged event bus the app was built with: the short names its callers use,
 * handing on to de.greenrobot:eventbus 2.4.0 through EventBus.
 */
package com.ypy.eventbus;

public abstract class c {

    /** The app's one bus. */
    public static c a() {
        return EventBus.getDefault();
    }

    public abstract void register(Object subscriber);

    public abstract void post(Object event);

    /** Registers the subscriber. */
    public void a(Object subscriber) {
        register(subscriber);
    }

    /** Posts the event. */
    public void d(Object event) {
        post(event);
    }
}
