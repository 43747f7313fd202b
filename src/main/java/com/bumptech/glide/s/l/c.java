package com.bumptech.glide.s.l;

/**
 * Records whether an instance is in a pool (the role of Glide's util.pool.StateVerifier, whose
 * setRecycled is not reachable from this package).
 */
public abstract class c {

    public abstract void b(boolean isRecycled);
}
