package com.pridedex.interfaces.view;

/** The plaza (moments) tab. */
public interface IAllPlazaFragment {
}
