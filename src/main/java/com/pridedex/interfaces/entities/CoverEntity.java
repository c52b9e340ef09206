package com.pridedex.interfaces.entities;

/** A photo or video of a user's album: status 2 = approved. */
public class CoverEntity {
    public String albumId;
    public String signUrl;
    public String url;
    public String localPath;
    public Boolean hasBeenLike;
    public int status;
}
