/*
 * Stand-in for the repackaged event bus the app was built with: hands on to de.greenrobot:eventbus 2.4.0.
 * Subscribers receive events in their onEvent* methods, e.g. onEventMainThread(EventMessage).
 */
package com.ypy.eventbus;

public class EventBus extends c {

    private static final EventBus DEFAULT = new EventBus();

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    @Override
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    @Override
    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    @Override
    public void registerSticky(Object subscriber) {
        bus.registerSticky(subscriber);
    }

    @Override
    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }

    @Override
    public void post(Object event) {
        bus.post(event);
    }
}
