package com.pridedex.interfaces.entities;

/** What a successful login answers: the client and the token its later calls carry. */
public class LoginEntity {
    public String token;
    public ClientEntity client;
}
