/*
 * Declares an empty class with no state, so instances differ only by identity.
 */
package com.li.feiyang.login

/**
 * As a plain class, each instance equals only itself.
 */
class LoginFinishEvent
