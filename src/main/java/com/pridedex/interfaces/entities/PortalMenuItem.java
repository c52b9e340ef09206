package com.pridedex.interfaces.entities;

/** An item of a tab's portal menu. */
public class PortalMenuItem {
}
