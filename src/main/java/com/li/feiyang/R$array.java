/*
 * Holds the resource identifier for a single array resource, under type byte 0x03.
 */
package com.li.feiyang;

public final class R$array {
    public static final int price_list = 2130903040; // 0x7f030000

    private R$array() {
    }
}
