package com.fenmetro.thegpsnavigator.service

import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import java.io.IOException
import java.util.Locale

/**
 * Built directly with a Context rather than started by the system; construction immediately
 * requests updates and reads the last known location.
 */
class GPSTracker(private val mContext: Context) : Service(),
        LocationListener {

    // flag for GPS status
    var isGPSEnabled: Boolean = false

    // flag for network status
    var isNetworkEnabled: Boolean = false

    // flag for whether any location provider is enabled
    var canGetLocation: Boolean = false

    var location: Location? = null // location
    internal var latitude: Double = 0.0 // latitude
    internal var longitude: Double = 0.0 // longitude

    // Declaring a Location Manager
    internal var locationManager: LocationManager? = null

    init {
        // Runs after the property initializers above, so values set by getLocation are not reset
        // to their defaults.
        getLocation(this)
    }

    companion object {

        /**
         * Requests updates from the enabled providers and stores the last known
         * location, latitude and longitude in the given tracker
         */
        private fun getLocation(gpsTracker: GPSTracker): Location? {
            try {
                // Any exception from here on, including a SecurityException when location
                // permission is missing, ends in the empty catch below and leaves location null.
                gpsTracker.locationManager = gpsTracker.mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getting GPS status
                gpsTracker.isGPSEnabled = gpsTracker.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // getting network status
                gpsTracker.isNetworkEnabled = gpsTracker.locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (!gpsTracker.isGPSEnabled && !gpsTracker.isNetworkEnabled) {
                    // no network provider is enabled
                } else {
                    // Set as soon as either provider is enabled, so it can be true while location
                    // is still null.
                    gpsTracker.canGetLocation = true
                    // First get location from Network Provider
                    if (gpsTracker.isNetworkEnabled) {
                        // Zero interval and zero distance ask for every update; onLocationChanged
                        // unregisters after the first one.
                        gpsTracker.locationManager!!.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                0L, 0f, gpsTracker)
                        Log.d("Network", "Network")
                        if (gpsTracker.locationManager != null) {
                            gpsTracker.location = gpsTracker.locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                            if (gpsTracker.location != null) {
                                gpsTracker.latitude = gpsTracker.location!!.latitude
                                gpsTracker.longitude = gpsTracker.location!!.longitude
                                Log.e("latitude", "" + gpsTracker.latitude)
                                Log.e("longitude", "" + gpsTracker.longitude)

                            }
                        }
                    }

                    //get the location by gps
                    if (gpsTracker.isGPSEnabled) {
                        // GPS is used only when the network provider gave no last known location,
                        // so a network fix takes precedence.
                        if (gpsTracker.location == null) {
                            gpsTracker.locationManager!!.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    0L, 0f, gpsTracker)
                            Log.d("GPS Enabled", "GPS Enabled")
                            if (gpsTracker.locationManager != null) {
                                gpsTracker.location = gpsTracker.locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                                if (gpsTracker.location != null) {
                                    gpsTracker.latitude = gpsTracker.location!!.latitude
                                    gpsTracker.longitude = gpsTracker.location!!.longitude
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // failures are ignored; the tracker keeps whatever it has
            }

            // Can be null; latitude and longitude then stay 0.0 until an update arrives.
            return gpsTracker.location
        }
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
     fun canGetLocation(): Boolean {
        return this.canGetLocation
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     */
    fun showSettingsAlert() {
        val alertDialog = AlertDialog.Builder(mContext)

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings")

        // Setting Dialog Message
        alertDialog.setCancelable(false)
        // Not cancelable, so back press and outside taps do nothing; only the buttons close it.
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?")

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings") { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            mContext.startActivity(intent)
        }

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        // Showing Alert Message
        alertDialog.show()
    }
    fun getGeoCoderAddress(context: Context): String {
        // Geocodes the latitude and longitude fields, which getLocation and onLocationChanged set.
        if (location != null) {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                // Blocking network lookup. Only IOException is caught; an IllegalArgumentException
                // for out-of-range coordinates propagates.
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (addresses.isNullOrEmpty()) {
                    return ""
                }

                val adminArea = addresses[0].adminArea
                val country = addresses[0].countryName
                val locality = addresses[0].locality
                val subLocality = addresses[0].subLocality

                // A missing part is left out.
                return listOfNotNull(subLocality, locality, adminArea, country).joinToString(" ")

            } catch (e: IOException) {
                Log.e("TAG", "Impossible to connect to Geocoder", e)
            }

        }
        return ""

    }

    override fun onLocationChanged(location: Location) {
        if (location.accuracy != 0f) {
            if (location.accuracy < -1) {

            } else
                if (location.accuracy == -1f) {

                } else {

                }
        }
        this.location = location
        latitude = location.latitude
        longitude = location.longitude
        // Removes this listener from every provider, so only one update is ever delivered.
        locationManager!!.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    /**
     * Returning null means binding to this service is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
