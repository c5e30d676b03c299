/*
 * Tags a type with an int-array version; with no Retention, reflection cannot see it at run time.
 */
package com.lorradex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 类版本号，如 {@code @ClassVersion(version = {0, 1, 1329, 18})}。
 */
@Target(ElementType.TYPE)
public @interface ClassVersion {

    int[] version();
}
