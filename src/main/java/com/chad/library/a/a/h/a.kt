/*
 * Inflates a layout resource with this ViewGroup as the parent for layout params, without
 * attaching the view to it.
 */
@file:JvmName("a")

package com.chad.library.a.a.h

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.a(@LayoutRes layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
