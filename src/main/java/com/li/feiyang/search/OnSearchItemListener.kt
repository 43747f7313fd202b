/*
 * Marker interface for search result item callbacks; it declares no methods.
 */
package com.li.feiyang.search

interface OnSearchItemListener
