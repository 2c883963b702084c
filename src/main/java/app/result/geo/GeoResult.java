package app.result.geo;

/**
 * A location read from a geo: payload by PreferenceHelper.parseGeoUri.
 */
public class GeoResult {
    public double latitude;
    public double longitude;
}
