/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers): the
 * answer to an address-to-point search, which the app never makes.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
