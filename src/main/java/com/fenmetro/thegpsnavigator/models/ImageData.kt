/*
 * A mutable holder that pairs a drawable resource id with its title text.
 */
package com.fenmetro.thegpsnavigator.models

class ImageData(var icon: Int,var title:String)
