/*
 * Backs the category grid, where each position stands for the list item at that index and also
 * serves as its id. getView fills a cell's icon and title from the item and gives it a click
 * handler that passes that item to the listener.
 */
package com.fenmetro.thegpsnavigator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fenmetro.thegpsnavigator.R
import com.fenmetro.thegpsnavigator.interfaces.ClickListener
import com.fenmetro.thegpsnavigator.models.ImageData

/**
 * Shows each category's icon and title; a tap hands that category's ImageData to the listener.
 */
class NearByAdapter(private val items: List<ImageData>, private val listener: ClickListener) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ImageData = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused; a new one is inflated without attaching it, since the
        // GridView adds it itself.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        val item = getItem(position)
        view.findViewById<ImageView>(R.id.icon)!!.setImageResource(item.icon)
        view.findViewById<TextView>(R.id.title)!!.text = item.title
        // The handler is set again on every bind, so a recycled cell reports the item at its
        // current position.
        view.setOnClickListener { listener.onClick(item) }
        return view
    }
}
