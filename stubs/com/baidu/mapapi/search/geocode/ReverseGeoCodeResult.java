/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the region a position lies in.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    /** The parts of an address. */
    public static class AddressComponent {
        public final String province;
        public final String city;
        public final String district;

        AddressComponent(String province, String city, String district) {
            this.province = province;
            this.city = city;
            this.district = district;
        }
    }

    AddressComponent detail;

    /** The region, or null when the lookup found none. */
    public AddressComponent getAddressDetail() {
        return detail;
    }
}
