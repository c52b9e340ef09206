package com.pridedex.interfaces.entities;

/** A menu entry of a tab page's portal menu. */
public class PortalMenuItem {
    public String title;
}
