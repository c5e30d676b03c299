package com.garvorio.base.util;

/**
 * Has an empty entry point and is referenced by nothing shown here.
 */
public class Test {
    public static void main(String[] args) {
    }
}
