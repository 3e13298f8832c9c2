/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns the digest as
 * lowercase hex, with one public method per algorithm.
 */
package com.pelvarex.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZHash {

    public static String hashMD2(String message) { //128 bits
        return hash("MD2", message);
    }

    public static String hashMD5(String message) { //128 bits
        return hash("MD5", message);
    }

    public static String hashSHA256(String message) { //256 bits
        return hash("SHA-256", message);
    }

    public static String hashSHA1(String message) { //160 bits
        return hash("SHA-1", message);
    }

    public static String hashSHA384(String message) {//384 bits
        return hash("SHA-384", message);
    }

    public static String hashSHA512(String message) {//512 bits
        return hash("SHA-512", message);
    }

    /**
     * Returns null, after logging, when the algorithm is unavailable; otherwise the result has
     * twice as many characters as the digest has bytes, e.g. 64 for SHA-256.
     */
    private static String hash(String mode, String message) {
        try {
            MessageDigest md = MessageDigest.getInstance(mode);
            byte[] hash = md.digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                // Masking with 0xff makes the byte non-negative before formatting, so byte -1
                // becomes 255 and prints as ff rather than a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            Logger.getLogger(ZHash.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }
}
