/*
 * Strips accents by decomposing text to NFD and deleting combining marks, so "é" becomes "e".
 */
package com.obvevex.atlasjet.utils;

import java.text.Normalizer;

public class Utils {
    public static String stringNormalizer(String souceString) {
        return Normalizer.normalize(souceString, Normalizer.Form.NFD)
                .replaceAll("(?s)\\p{InCombiningDiacriticalMarks}", "");
    }
}
