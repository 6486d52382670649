/*
 * Single shared Marker instance. The type holds no state or behaviour of its own.
 */
package unnamed;

public final class SharedMarker implements Marker {

    public static final SharedMarker INSTANCE = new SharedMarker();

}
