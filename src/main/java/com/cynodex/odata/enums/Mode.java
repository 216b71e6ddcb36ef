package com.cynodex.odata.enums;

/**
 * Modes that can be applied to Entity instances. 
 * 
 *
 */
public enum Mode {
	
	/**
	 * Entity instane created at client. 
	 */
	Create,
	
	/**	
	 * Entity instane updated at client. 
	 */
	Update,
	
	/**	
	 * Entity instance deleted at client. 
	 */
	Delete,
	
	/**
	 * Entity instance was linked to another entity instance. 
	 */
	Link,

	/**
	 * Entity instances state cannot be defined at client.
	 */
	UnDefined
}
