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

    public abstract void unregister(Object subscriber);

    /** Posts the event and keeps it for subscribers that register sticky later (the latest of its class). */
    public abstract void postSticky(Object event);

    /** Registers the subscriber and hands it the kept sticky events it takes. */
    public abstract void registerSticky(Object subscriber);

    public abstract boolean removeStickyEvent(Object event);

    /** Registers the subscriber. */
    public void a(Object subscriber) {
        register(subscriber);
    }

    /** Posts the event. */
    public void d(Object event) {
        post(event);
    }
}
