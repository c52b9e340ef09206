package com.pridedex.interfaces.base;

/** The app's configuration as the certification and short-video screens read it. */
public interface IConfigManager {
}
