package com.pridedex.interfaces.entities;

/** An entry of a tab's portal menu. */
public class PortalMenuItem {
}
