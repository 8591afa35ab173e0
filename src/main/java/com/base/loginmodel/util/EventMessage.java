/*
 * Event object posted on an event bus. Its type is fixed when it is built, while the message and
 * payload are optional, can be set afterwards and stay null until set.
 */
package com.base.loginmodel.util;

public class EventMessage {

    private String type;
    private String message;
    private Object payload;

    public EventMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
