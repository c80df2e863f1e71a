/*
 * Supplies two parallel sets of byte chunks, as headers and payloads.
 */
package network.scanner;

public interface ChunkSource {

    byte[][] getHeaders();
    byte[][] getPayloads();
}
