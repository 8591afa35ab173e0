/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to position; the stand-in geocoder never sends one).
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
