package com.cynodex.jco.meta;

/**
 * Describes a Structure's fields; nothing in this build reads its members yet.
 */
public class StructureMeta {
}
