/*
 * Same tag, but the array sits in value, so it can be given unnamed.
 */
package com.lorradex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 类版本号，如 {@code @ClassVersion({0, 1, 36, 74})}。
 */
@Target(ElementType.TYPE)
public @interface ClassVersion {

    int[] value();
}
