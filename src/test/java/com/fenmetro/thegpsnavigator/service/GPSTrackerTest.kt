/*
 * Checks how GPSTracker picks its position from the location manager. A network last known fix is
 * preferred to a GPS one, and the GPS fix is used when there is no network fix. With no fix the
 * location is null and the address is empty. The first live update is kept, after which the
 * tracker removes itself as a listener. Before each test, fine location is granted and both
 * providers are enabled.
 */
package com.fenmetro.thegpsnavigator.service

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GPSTrackerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * Stores a last known fix for the provider; longitude is always 2.0, so latitude alone shows
     * which provider's fix the tracker chose.
     */
    private fun fix(provider: String, latitude: Double) = Location(provider).also {
        it.latitude = latitude
        it.longitude = 2.0
        locationManager.setLastKnownLocation(provider, it)
    }

    @Before
    fun bothProvidersOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun aNetworkFixWinsOverAGpsFix() {
        fix(LocationManager.NETWORK_PROVIDER, 10.0)
        fix(LocationManager.GPS_PROVIDER, 20.0)
        val tracker = GPSTracker(app)
        // The network fix at 10.0 is chosen over the GPS fix at 20.0.
        assertEquals(10.0, tracker.latitude, 0.0)
        assertEquals(2.0, tracker.longitude, 0.0)
    }

    @Test
    fun withoutANetworkFixTheGpsOneIsUsed() {
        fix(LocationManager.GPS_PROVIDER, 20.0)
        assertEquals(20.0, GPSTracker(app).latitude, 0.0)
    }

    @Test
    fun withNoFixYetItCanGetLocationButHasNoAddress() {
        val tracker = GPSTracker(app)
        // An enabled provider counts as able to get a location even before any fix exists.
        assertTrue(tracker.canGetLocation())
        assertNull(tracker.location)
        assertEquals("", tracker.getGeoCoderAddress(app))
    }

    @Test
    fun theFirstUpdateIsKeptAndRemovesTheTracker() {
        val tracker = GPSTracker(app)
        // Building the tracker registers it for location updates.
        assertTrue(tracker in locationManager.getLocationUpdateListeners())
        locationManager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 1.0; longitude = 3.0 })
        // Updates are delivered through the main looper, so it must idle before the listener list
        // and the stored location are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tracker in locationManager.getLocationUpdateListeners())
        assertEquals(1.0, tracker.location!!.latitude, 0.0)
        assertEquals(1.0, tracker.latitude, 0.0)
        assertEquals(3.0, tracker.longitude, 0.0)
    }
}
