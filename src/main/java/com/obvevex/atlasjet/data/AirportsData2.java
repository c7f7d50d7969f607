/*
 * Wraps AirportsData with a favorite flag and adds word-prefix search over its text fields.
 * getAirportData2List converts a plain list and marks entries whose code is IST as favorites.
 * findMatchingList then filters such a list through checkMatch, which splits each field into
 * upper-cased words and tests whether any word starts with the query.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.AirportsData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AirportsData2 extends AirportsData {
    /**
     * Starts as false; only the two-argument constructor can set it to true, which
     * getAirportData2List uses for IST.
     */
    public boolean favorite = false;

    public AirportsData2() {
        super();
    }

    /**
     * Assigns each field from the source, so the new object refers to the same systemMessageData
     * instance as the source.
     */
    public AirportsData2(AirportsData airportData) {
        code = airportData.code;
        name = airportData.name;
        detail = airportData.detail;
        city = airportData.city;
        country = airportData.country;
        systemMessageData = airportData.systemMessageData;
        favorite = false;
    }

    public AirportsData2(AirportsData airportData, boolean favorite) {
        code = airportData.code;
        name = airportData.name;
        detail = airportData.detail;
        city = airportData.city;
        country = airportData.country;
        systemMessageData = airportData.systemMessageData;
        this.favorite = favorite;
    }


    public static ArrayList<AirportsData2> getAirportData2List(List<AirportsData> airports) {
        ArrayList<AirportsData2> list = new ArrayList<>();
        for (Iterator<AirportsData> airportsDataIterator = airports.iterator(); airportsDataIterator.hasNext(); ) {
            AirportsData airportsData = airportsDataIterator.next();
            // The comparison ignores case, so "ist" and "IST" both give a favorite entry; every
            // other code goes through the one-argument constructor with favorite false.
            if (airportsData.code.equalsIgnoreCase("IST")) {
                list.add(new AirportsData2(airportsData, true));
            } else {
                list.add(new AirportsData2(airportsData));
            }
        }
        return list;
    }

    public boolean equals(AirportsData2 airportsData) {
         // Compares the code alone and is case-sensitive; favorite and every other field are
         // ignored.
         return (code.equals(airportsData.code));
    }

    /**
     * The fields are upper-cased but the query is not, so callers must pass an upper-case query,
     * and each of the five fields must be non-null. Example: the name "Istanbul Sabiha" splits
     * into ["ISTANBUL", "SABIHA"], and "SAB" matches the second word.
     */
    public boolean checkMatch(String s) {
        return checkMatchInArray(code.toUpperCase().split(" "), s)
                || checkMatchInArray(name.toUpperCase().split(" "), s)
                || checkMatchInArray(city.toUpperCase().split(" "), s)
                || checkMatchInArray(detail.toUpperCase().split(" "), s)
                || checkMatchInArray(country.toUpperCase().split(" "), s);
    }

    private boolean checkMatchInArray(String[] words, String s) {
        boolean re = false;
        for (String set : words) {
            try { //words shorter than the query throw on substring
                String part = set.substring(0, s.length());
                if (part.equals(s)) return true;
            } catch (StringIndexOutOfBoundsException ignored) {
            }
        }
        return re;
    }

    public static ArrayList<AirportsData2> findMatchingList(String s, ArrayList<AirportsData2> airportsData2sList) {
        ArrayList<AirportsData2> matchedList = new ArrayList<>();
        for (int i = 0; i < airportsData2sList.size(); i++) {
            // Keeps the input order and adds matching elements by reference rather than copying
            // them.
            if (airportsData2sList.get(i).checkMatch(s)) matchedList.add(airportsData2sList.get(i));
        }
        return matchedList;
    }


}
