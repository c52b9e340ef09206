package com.pridedex.interfaces.support;

/** The notices shown inside the app. */
public interface IInsideAppMessageSupport {
}
