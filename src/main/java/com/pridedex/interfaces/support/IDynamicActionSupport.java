package com.pridedex.interfaces.support;

/** Actions on moments (likes, comments, greetings) shared between screens. */
public interface IDynamicActionSupport {
}
