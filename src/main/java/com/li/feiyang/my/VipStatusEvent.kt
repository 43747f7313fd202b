/*
 * Carries no data; MeFragment redraws user state whenever one is posted.
 */
package com.li.feiyang.my

class VipStatusEvent {
}
