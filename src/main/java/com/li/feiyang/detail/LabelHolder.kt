/*
 * Wraps a single label text, which may be null.
 */
package com.li.feiyang.detail

class LabelHolder(val text: String?)
