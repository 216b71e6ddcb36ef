package com.cynodex.jco.meta;

/**
 * Describes a Function's parameters; nothing in this build reads its members yet.
 */
public class FunctionDescriptor {
}
