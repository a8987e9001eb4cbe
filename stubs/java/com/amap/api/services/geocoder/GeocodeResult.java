/*
 * Stand-in for AMap search's GeocodeResult (only the members this app calls): the answer to a
 * forward geocoding, which this app never asks for; it only appears in the listener's signature.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
