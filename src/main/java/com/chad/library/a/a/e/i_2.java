package com.chad.library.a.a.e;

/**
 * Callback without arguments.
 */
public interface i_2 {
    /**
     * Takes nothing and returns nothing, so callers pass no state through it.
     */
    void a();
}
