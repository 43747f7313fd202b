/*
 * Carries two mutable integers, index and level, each starting at zero.
 */
package com.net.jzplayer

public class Clarity {
    var index:Int = 0
    var level:Int = 0

    public fun setLabel(label:String?): Unit{

    }

}
