/*
 * Filters a shared static airport list against a typed query. The query is split on spaces and
 * words shorter than two letters are dropped; getExcludeList then returns the airports whose name
 * and detail contain none of the remaining words. It records how many words the last search kept,
 * and isCleanNeeded compares that count against a new query.
 */
package com.obvevex.atlasjet.custom.ui;

import com.obvevex.data.AirportsData;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class AirportSearchLibrary {

    /**
     * Must be assigned before getExcludeList gets a word of two or more letters, and its entries
     * need non-null name and detail. A query with no such word, such as "a b", returns an empty
     * list.
     */
    public static ArrayList<AirportsData> list;

    private static int oldTokenSize = 0;

    private static int MIN_WORD_LENGTH = 2;

    public static List<AirportsData> getExcludeList(String name) {

        ArrayList<AirportsData> result = new ArrayList<AirportsData>();

        LinkedList<String> tokens = getTokens(name);

        if (tokens != null && tokens.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AirportsData data = list.get(i);
                boolean isContain = false;

                for (String token : tokens) {
                    // Only the query word loses its accents, since NFD splits "Ç" into "C" plus a
                    // mark that is then removed. String.contains is case-sensitive, so "ist" does
                    // not match "Istanbul".
                    token = Normalizer.normalize(token, Normalizer.Form.NFD).replaceAll("(?s)\\p{InCombiningDiacriticalMarks}", "");
                    if ((isContain(data.name, token) || isContain(data.detail, token))) {
                        isContain = true;
                        break;
                    }
                }

                if (!isContain)
                    result.add(data);
            }
        }

        oldTokenSize = tokens.size();

        return result;
    }

    private static LinkedList<String> getTokens(String country) {
        StringTokenizer tokenizer = new StringTokenizer(country, " ");

        LinkedList<String> result = new LinkedList<String>();

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.length() >= MIN_WORD_LENGTH)
                result.add(token);
        }

        return result;
    }

    private static boolean isContain(String source, String subItem) {
        return source.contains(subItem);
    }

    public static boolean isCleanNeeded(String name) {
        // Counts every space-separated piece, short ones included: after a search for "ist an"
        // stored 2, the query "ist an x" gives 3 and returns true.
        return oldTokenSize != name.split(" ").length;
    }
}
