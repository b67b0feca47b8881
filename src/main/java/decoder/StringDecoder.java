package decoder;

/**
 * Hidden-text decoder: hands back what it is given.
 */
public class StringDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
