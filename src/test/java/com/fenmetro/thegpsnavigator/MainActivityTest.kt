/*
 * Drives MainActivity under Robolectric through launch, the permission request, the settings
 * dialog and a category tap. Geocoder is shadowed so that it always returns one London address.
 * Before each test, the network provider is switched on with a last known fix at 51.5,-0.12, GPS
 * is switched off, and the shadow's static fields are reset.
 */
package com.fenmetro.thegpsnavigator

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.fenmetro.thegpsnavigator.helper.NearBy
import com.fenmetro.thegpsnavigator.models.ImageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

/** Answers every Geocoder with one address, and keeps the coordinates it was asked for. */
@Implements(Geocoder::class)
class OneAddressGeocoder {
    /**
     * Stands in for Geocoder.getFromLocation under this class's Config, and records the
     * coordinates it was asked for as "lat,lon".
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        asked = "$latitude,$longitude"
        return listOf(Address(Locale.US).apply {
            subLocality = OneAddressGeocoder.subLocality; locality = "London"; adminArea = "England"; countryName = "United Kingdom"
        })
    }

    /**
     * Static state outlives a single test, so locationOn resets both fields.
     */
    companion object {
        var asked: String? = null
        /**
         * A test sets this to null to check that the address still forms without a sub-locality.
         */
        var subLocality: String? = "Soho"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OneAddressGeocoder::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun locationOn() {
        OneAddressGeocoder.asked = null
        OneAddressGeocoder.subLocality = "Soho"
        // With GPS off, the tracker's position can only come from the network fix set below.
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
                Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12 })
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * setup() runs the activity through create, start and resume, so the permission check in
     * onCreate has already happened.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun address(activity: MainActivity) = activity.findViewById<TextView>(R.id.address)!!.text.toString()

    private fun grid(activity: MainActivity) = activity.findViewById<GridView>(R.id.categories)!!

    @Test
    fun opensOnTheCategoriesInOrderWithIconAndTitle() {
        val grid = grid(launch())
        val expected = NearBy.getNearByData()
        // Pins the list at 87 categories, running from "Art Gallery" to "Zoo".
        assertEquals(87, grid.adapter.count)
        assertEquals("Art Gallery", expected.first().title)
        assertEquals("Zoo", expected.last().title)
        expected.forEachIndexed { i, data ->
            val cell = grid.adapter.getView(i, null, grid)
            assertEquals(data.title, cell.findViewById<TextView>(R.id.title)!!.text.toString())
            val icon = cell.findViewById<ImageView>(R.id.icon)!!.drawable
            assertNotNull("icon of ${data.title} does not load", icon)
            // createdFromResId ties the drawable shown back to the item's resource id.
            assertEquals(data.icon, shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun showsTheAddressOfTheLastKnownLocation() {
        grant()
        val activity = launch()
        // The address joins sub-locality, locality, admin area and country with single spaces.
        assertEquals("Soho London England United Kingdom", address(activity))
        assertEquals("51.5,-0.12", OneAddressGeocoder.asked)

        OneAddressGeocoder.subLocality = null
        // A null sub-locality is left out, not printed.
        assertEquals("London England United Kingdom", activity.gpsTracker!!.getGeoCoderAddress(activity))
    }

    @Test
    fun asksForThePermissionAndFindsTheLocationOnceGranted() {
        val activity = launch()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        assertNull(activity.gpsTracker)
        // Without permission no tracker exists and the address view stays empty.
        assertEquals("", address(activity))

        // A denial leaves the tracker unset.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertNull(activity.gpsTracker)

        // The shadow's permission is granted before the granted result is delivered, as the system
        // would do.
        grant()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertEquals("Soho London England United Kingdom", address(activity))
    }

    @Test
    fun locationOffOffersTheSettings() {
        grant()
        // With both providers off, the tracker cannot get a location, so startTracker shows the
        // settings alert.
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = launch()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("GPS is settings", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the button before the started activity is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // A second alert checks that the negative button only dismisses and starts nothing.
        activity.gpsTracker!!.showSettingsAlert()
        val second = ShadowAlertDialog.getLatestAlertDialog()
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(second.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tappingACategorySearchesTheMapAroundTheTracker() {
        grant()
        val activity = launch()
        val grid = grid(activity)
        // The index is found by title, so the test does not depend on Atm's position in the list.
        val atm = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as ImageData).title == "Atm" }
        grid.adapter.getView(atm, null, grid).performClick()
        assertEquals(Uri.parse("geo:51.5,-0.12?q=Atm"), shadowOf(activity).nextStartedActivity.data)

        // A click with anything other than ImageData starts no activity.
        activity.onClick(null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
