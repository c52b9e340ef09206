package com.pridedex.interfaces.entities;

/** A client (user) as the server sends it. sex: 0 unset, 1 male, 2 female. */
public class ClientEntity {
    public String id;
    public String nickname;
    public int sex;
    public String avatar;
    public Wallet wallet;

    /** The client's coin balance. */
    public static class Wallet {
        public float diamondCount;
    }
}
