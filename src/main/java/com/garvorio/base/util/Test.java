package com.garvorio.base.util;

/**
 * Has an empty entry point and is referenced by nothing.
 */
public class Test {
    public static void main(String[] args) {
    }
}
