package com.chad.library.a.a.e;

/**
 * Marker interface without methods.
 */
public interface g_2 {
}
