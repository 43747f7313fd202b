/*
 * Listener type held by KFSearchTitle; it declares no methods.
 */
package com.li.feiyang.search

interface SearchTitleListener
