/*
 * Hashes abc with each ZHash method and compares the results with lowercase hex strings of 32, 32,
 * 40, 64, 96 and 128 characters, two per digest byte.
 */
package com.pelvarex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZHashTest {

    @Test
    public void eachCallGivesItsAlgorithmsDigest() {
        assertEquals("da853b0d3f88d99b30283a69e6ded6bb", ZHash.hashMD2("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ZHash.hashMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ZHash.hashSHA1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ZHash.hashSHA256("abc"));
        // The 00 after the first byte of this digest shows that zero bytes are kept as two digits.
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7",
                ZHash.hashSHA384("abc"));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
                ZHash.hashSHA512("abc"));
    }
}
