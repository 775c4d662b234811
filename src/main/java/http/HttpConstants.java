package http;

/**
 * Only used as a field type; it holds nothing.
 */
public final class HttpConstants {
}
