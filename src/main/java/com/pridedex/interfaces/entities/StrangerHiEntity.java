package com.pridedex.interfaces.entities;

/** The server's answer to a greeting or a comment: a result code and its message. */
public class StrangerHiEntity {
    public int result;
    public String message;
}
