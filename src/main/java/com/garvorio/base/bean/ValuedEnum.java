/*
 * Contract for enum-like types that expose a value of any type along with a name.
 */
package com.garvorio.base.bean;

public interface ValuedEnum {
	Object getValue();
	String getEnumName();
}
