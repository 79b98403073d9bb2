package com.dalretia.kanjia;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission string used to restrict JPush message broadcasts to this package.
         */
        public static final java.lang.String JPUSH_MESSAGE="com.dalretia.kanjia.permission.JPUSH_MESSAGE";
    }
}
