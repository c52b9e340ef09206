package com.pridedex.interfaces.entities;

/** An entry of a like list as ILikeActivity receives it; the screens here read none of its members. */
public class LikeEntity {
}
