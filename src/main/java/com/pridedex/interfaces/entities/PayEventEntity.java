package com.pridedex.interfaces.entities;

/** The event that asks for the pay popup: what the balance fell short for (type) and the message to show. */
public class PayEventEntity {
    public String type;
    public String msg;

    public PayEventEntity(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
