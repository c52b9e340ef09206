package com.pridedex.interfaces.entities;

/** An entry of a tab page's menu. */
public class PortalMenuItem {
    public String title;
}
