/*
 * An empty enum with a single constant, INSTANCE, and no fields or methods.
 */
package net.brivevan.music.exo.util;

public enum HttpClient {
    INSTANCE
}
