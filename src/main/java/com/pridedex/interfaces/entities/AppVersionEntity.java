package com.pridedex.interfaces.entities;

/** The app's latest release as the server announces it. */
public class AppVersionEntity {
    public String version;
    public String downloadUrl;
    public String backupUrl;
    public String description;
    public boolean forceUpdate;
}
