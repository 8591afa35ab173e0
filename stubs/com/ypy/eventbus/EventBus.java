/*
 * Stand-in for the repackaged event bus the app was built with: hands on to de.greenrobot:eventbus 2.4.0.
 * Subscribers receive events in their onEvent* methods, e.g. onEventMainThread(EventMessage).
 */
package com.ypy.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** Posts the event and keeps it for subscribers that register sticky later (the latest of its class). */
    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    /** Registers the subscriber and hands it the kept sticky events it takes. */
    public void registerSticky(Object subscriber) {
        bus.registerSticky(subscriber);
    }

    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
