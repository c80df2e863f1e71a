/*
 * Exposes one block of data as raw bytes or as characters.
 */
package network.scanner;

public interface DataBlock {

    byte[] getBytes();

    char[] getChars();
}
