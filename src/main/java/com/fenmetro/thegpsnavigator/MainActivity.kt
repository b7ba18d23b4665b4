/*
 * Shows a grid of place categories, writes the address of the current location under it once
 * location permission is held, and opens a map search for a tapped category. onCreate fills the
 * grid first. It then either starts the tracker at once or asks for permission, and
 * onRequestPermissionsResult starts the tracker only on a grant. startTracker either writes the
 * tracker's address into the address view or shows its settings alert. onClick reads the tracker's
 * coordinates for the geo: search, and onDestroy unregisters the tracker from its location
 * manager.
 */
package com.fenmetro.thegpsnavigator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.GridView
import android.widget.TextView
import com.fenmetro.thegpsnavigator.adapter.NearByAdapter
import com.fenmetro.thegpsnavigator.helper.NearBy
import com.fenmetro.thegpsnavigator.interfaces.ClickListener
import com.fenmetro.thegpsnavigator.models.ImageData
import com.fenmetro.thegpsnavigator.service.GPSTracker

/**
 * The launcher: the category grid, the current address, and a map search for a tapped category.
 */
class MainActivity : Activity(), ClickListener {

    // null until the location permission is granted
    var gpsTracker: GPSTracker? = null
        /**
         * Only startTracker assigns this, and each call replaces the previous tracker; the tests
         * read it from outside.
         */
        private set

    private lateinit var addressView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        addressView = findViewById<TextView>(R.id.address)!!
        findViewById<GridView>(R.id.categories)!!.adapter = NearByAdapter(NearBy.getNearByData(), this)

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startTracker()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked, which belongs to ACCESS_FINE_LOCATION, the first
        // permission requested; an empty array gives null and starts nothing.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startTracker()
        }
    }

    private fun startTracker() {
        val tracker = GPSTracker(this)
        gpsTracker = tracker
        if (tracker.canGetLocation()) {
            addressView.text = tracker.getGeoCoderAddress(this)
        } else {
            tracker.showSettingsAlert()
        }
    }

    override fun onDestroy() {
        // a tracker that never got an update is still registered with the location manager
        gpsTracker?.let { it.locationManager?.removeUpdates(it) }
        super.onDestroy()
    }

    override fun onClick(obj: Any?) {
        if (obj !is ImageData) return
        // Without a tracker the search is centred on 0.0,0.0.
        val latitude = gpsTracker?.latitude ?: 0.0
        val longitude = gpsTracker?.longitude ?: 0.0
        // With the tracker at 51.5,-0.12 and the category "Atm", the URI is geo:51.5,-0.12?q=Atm;
        // Uri.encode keeps titles with spaces from breaking the query.
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode(obj.title))))
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult so that results of other requests are ignored.
         */
        private const val LOCATION_REQUEST = 1
    }
}
