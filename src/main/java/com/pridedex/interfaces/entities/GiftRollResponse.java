package com.pridedex.interfaces.entities;

/** A gift announcement of the home tab's gift roll. */
public class GiftRollResponse {
}
