/*
 * Reports through one boolean method whether something is currently available.
 */
package downloader.callback;

public interface AvailabilityCheck {
    boolean isAvailable();
}
