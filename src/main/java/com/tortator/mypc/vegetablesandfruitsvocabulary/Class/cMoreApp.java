package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

/**
 * Another app: the link a tap opens and the address of its picture.
 */
public class cMoreApp {
    public String UrlApp, UrlAnh;
}
