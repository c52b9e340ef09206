package com.pridedex.interfaces.entities;

/** A user's guard as the server sends it. */
public class GuardResponse {
}
