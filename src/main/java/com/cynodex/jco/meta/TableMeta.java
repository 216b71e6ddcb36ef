package com.cynodex.jco.meta;

/**
 * Describes a Table's records; nothing in this build reads its members yet.
 */
public class TableMeta {
}
