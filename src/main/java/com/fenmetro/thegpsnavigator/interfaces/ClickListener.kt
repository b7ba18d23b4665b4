/*
 * Declares a one-method callback for clicks that carry any object, which may be null.
 */
package com.fenmetro.thegpsnavigator.interfaces

interface ClickListener {
    fun onClick(obj: Any?)
}
