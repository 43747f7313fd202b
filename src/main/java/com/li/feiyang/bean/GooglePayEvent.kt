/*
 * Stateless marker class that declares no fields or methods of its own.
 */
package com.li.feiyang.bean

class GooglePayEvent
