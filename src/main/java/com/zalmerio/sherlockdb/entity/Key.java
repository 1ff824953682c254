package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A key of a device. Only its row is used (SherlockDbHelper deletes it with its device and clears
 * the table); no caller reads or writes a field of it.
 */
public class Key extends LitePalSupport implements Serializable {
}
