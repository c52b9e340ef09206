package com.pridedex.interfaces.entities;

/** The signed-in client's certification state: real_people 1 = certified as a real person. */
public class CertifyStatusEntity {
    public int real_people;
}
