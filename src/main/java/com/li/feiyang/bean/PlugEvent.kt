/*
 * Data class with one mutable flag; equals and hashCode compare isInsert.
 */
package com.li.feiyang.bean

data class PlugEvent(var isInsert: Boolean)
