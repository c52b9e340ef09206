package com.pridedex.interfaces.support;

/** The actions on moments (dynamics). */
public interface IDynamicActionSupport {
}
