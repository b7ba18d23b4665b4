/*
 * Supplies a fixed catalogue of place categories, each a drawable resource id paired with a
 * display title and wrapped in ImageData. NearBy keeps no state, and getNearByData builds the
 * whole list again on every call. Entries keep the order in which they are added, so any position
 * a caller relies on follows that sequence.
 */
package com.fenmetro.thegpsnavigator.helper

import com.fenmetro.thegpsnavigator.R
import com.fenmetro.thegpsnavigator.models.ImageData

/**
 * NearBy is a Kotlin object, so it has a single shared instance, but it has no fields, so calls
 * from different places never affect each other.
 */
object NearBy {
    /**
     * The expression body uses apply: it creates a new ArrayList, fills it through the add calls
     * from top to bottom, and returns it. Each call allocates 87 new entries, so a caller can
     * sort, filter or remove items without changing what other callers get. The returned list is
     * never empty.
     */
    fun getNearByData() = arrayListOf<ImageData>().apply {
        // This is index 0. The insertion order is close to alphabetical but not strictly so:
        // Cinema (index 16) comes before Car Parking (17), and Hotel comes before Hair Care.
        add(ImageData(R.drawable.ic_artgallery, "Art Gallery"))
        add(ImageData(R.drawable.ic_aquarium, "Aquarium"))
        add(ImageData(R.drawable.ic_amusement, "Amusement"))
        // The icon and the title of each entry are set separately. Some icons have resource names
        // ending in _white and most do not, and the title does not depend on which icon is used.
        add(ImageData(R.drawable.ic_atm_white, "Atm"))
        add(ImageData(R.drawable.ic_airport_white,"Airport"))
        add(ImageData(R.drawable.ic_bookstore_white,"Book Store"))
        add(ImageData(R.drawable.ic_bakery,"Bakery"))
        add(ImageData(R.drawable.ic_bar_white,"Bar"))
        add(ImageData(R.drawable.ic_beauty_salon,"Beauty Salon"))
        add(ImageData(R.drawable.ic_bicycle_store,"Bicycle Store"))
        add(ImageData(R.drawable.ic_bowling_alley,"Bowling Alley"))
        add(ImageData(R.drawable.ic_bus_stop,"Bus Stop"))
        add(ImageData(R.drawable.ic_car_dealer,"Car Dealer"))
        add(ImageData(R.drawable.ic_car_rental,"Car Rental"))
        add(ImageData(R.drawable.ic_car_repair,"Car Repair"))
        add(ImageData(R.drawable.ic_car_wash,"Car Wash"))
        add(ImageData(R.drawable.ic_cinema_white,"Cinema"))
        add(ImageData(R.drawable.ic_carparking,"Car Parking"))
        add(ImageData(R.drawable.ic_coffe_mug_white,"Coffee Bar"))
        add(ImageData(R.drawable.ic_casino,"Casino"))
        add(ImageData(R.drawable.ic_cemetery,"Cemetery"))
        add(ImageData(R.drawable.ic_church,"Church"))
        add(ImageData(R.drawable.ic_cityhall,"City Hall"))
        add(ImageData(R.drawable.ic_clothing_store,"Clothing Store"))
        add(ImageData(R.drawable.ic_convenience,"Convenience"))
        add(ImageData(R.drawable.ic_court,"Court"))
        add(ImageData(R.drawable.ic_dentist,"Dentist"))
        add(ImageData(R.drawable.ic_department_store,"Department Store"))
        add(ImageData(R.drawable.ic_doctor,"Doctor"))
        add(ImageData(R.drawable.ic_electrician,"Electrician"))
        add(ImageData(R.drawable.ic_electronics,"Electronics"))
        add(ImageData(R.drawable.ic_embassy,"Embassy"))
        add(ImageData(R.drawable.ic_establishment,"Establishment"))
        add(ImageData(R.drawable.ic_finance,"Finance"))
        add(ImageData(R.drawable.ic_fire_station,"Fire Station"))
        add(ImageData(R.drawable.ic_florist,"Florist"))
        add(ImageData(R.drawable.ic_food,"Food"))
        add(ImageData(R.drawable.ic_funeral_home,"Funeral Home"))
        add(ImageData(R.drawable.ic_furniture_store,"Furniture Store"))
        add(ImageData(R.drawable.ic_gas_station,"Gas Station"))
        add(ImageData(R.drawable.ic_general_contractor,"General Contractor"))
        add(ImageData(R.drawable.ic_hospital,"Hospital"))
        add(ImageData(R.drawable.ic_hotel_white,"Hotel"))
        add(ImageData(R.drawable.ic_hair_care,"Hair Care"))
        add(ImageData(R.drawable.ic_hardware_store,"Hardware Store"))
        add(ImageData(R.drawable.ic_health,"Health"))
        add(ImageData(R.drawable.ic_jewelry_store,"Jewelry Store"))
        add(ImageData(R.drawable.ic_laundry,"Laundry"))
        add(ImageData(R.drawable.ic_lawyer,"Lawyer"))
        add(ImageData(R.drawable.ic_library,"Library"))
        add(ImageData(R.drawable.ic_liquor_store,"Liquor Store"))
        // Titles are kept exactly as written here. Code that matches on the text has to use the
        // same spelling and spacing, for example "Local Goverment", "LockSmith", "RealEstate" and
        // "RvPark".
        add(ImageData(R.drawable.ic_local_goverment,"Local Goverment"))
        add(ImageData(R.drawable.ic_locksmith,"LockSmith"))
        add(ImageData(R.drawable.ic_lodging,"Lodging"))
        add(ImageData(R.drawable.ic_mosque,"Mosque"))
        add(ImageData(R.drawable.ic_meal_delivery,"Meal Delivery"))
        add(ImageData(R.drawable.ic_movie_theater,"Movie Theater"))
        add(ImageData(R.drawable.ic_night_club,"Night Club"))
        add(ImageData(R.drawable.ic_painter,"Painter"))
        add(ImageData(R.drawable.ic_park,"Park"))
        add(ImageData(R.drawable.ic_parking,"Parking"))
        add(ImageData(R.drawable.ic_pet_store,"Pet Store"))
        add(ImageData(R.drawable.ic_pharmacy,"Pharmacy"))
        add(ImageData(R.drawable.ic_plumber,"Plumber"))
        add(ImageData(R.drawable.ic_physiotherapy,"Physiotherapy"))
        add(ImageData(R.drawable.ic_police,"Police"))
        add(ImageData(R.drawable.ic_post_office,"Post Office"))
        add(ImageData(R.drawable.ic_real_estate,"RealEstate"))
        add(ImageData(R.drawable.ic_railwaysation_white,"Railway Station"))
        add(ImageData(R.drawable.ic_resturent,"Restaurant"))
        add(ImageData(R.drawable.ic_rv_park,"RvPark"))
        add(ImageData(R.drawable.ic_school,"School"))
        add(ImageData(R.drawable.ic_shoe_store,"Shoe Store"))
        add(ImageData(R.drawable.ic_shopping_mall,"Shopping Mall"))
        add(ImageData(R.drawable.ic_spa,"Spa"))
        add(ImageData(R.drawable.ic_stadium,"Stadium"))
        add(ImageData(R.drawable.ic_store,"Store"))
        add(ImageData(R.drawable.ic_sunway_sation,"Sunway Station"))
        add(ImageData(R.drawable.ic_super_market,"Super Market"))
        add(ImageData(R.drawable.ic_synagogue,"Synagogue"))
        add(ImageData(R.drawable.ic_taxi_stand,"Taxi Stand"))
        add(ImageData(R.drawable.ic_temple,"Temple"))
        add(ImageData(R.drawable.ic_train_station,"Train Station"))
        add(ImageData(R.drawable.ic_travel_agency,"Travel Agency"))
        add(ImageData(R.drawable.ic_university,"University"))
        add(ImageData(R.drawable.ic_veterinary,"Veterinary"))
        // This is the last entry, at index 86. Adding, removing or moving any line above shifts
        // the index of every entry after it.
        add(ImageData(R.drawable.ic_zoo,"Zoo"))
    }
}
