/*
 * Carries one client's avatar frame as a single string field.
 */
package com.pridedex.interfaces.entities;

public class AvatarFrameEntity {
    public String frame;
}
