// Replacement backend: the reference data it reads from stubs/server/data (airports, timetable, fares, passenger types, texts, content).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final class Airport {
        String code, name, cityTr, cityEn, countryTr, countryEn;
        double lat, lon, high, low, swing;

        String city(int lang) {
            return lang == 2 ? cityEn : cityTr;
        }

        String country(int lang) {
            return lang == 2 ? countryEn : countryTr;
        }

        boolean domestic() {
            return "Turkey".equals(countryEn);
        }
    }

    /** One line of the timetable: a flight that runs on the given weekdays. */
    static final class Flight {
        String number, from, to, aircraft;
        int departure, minutes; // departure in minutes after midnight
        String days;
    }

    static final class Fare {
        String classdesc, cabin, code, ruleTr, ruleEn;
        double base, perKm;
        int refundPercent, seats;
    }

    static final class PassengerType {
        String type, titleTr, titleEn, subtitleTr, subtitleEn;
        int farePercent, taxPercent, feePercent, minAge, maxAge, maxCount;
        boolean domesticOnly;
    }

    final Map<String, Airport> airports = new LinkedHashMap<>();
    final List<Flight> timetable = new ArrayList<>();
    final List<Fare> fares = new ArrayList<>();
    final Map<String, PassengerType> passengerTypes = new LinkedHashMap<>();
    /** Key to {Turkish, English}. */
    final Map<String, String[]> texts = new LinkedHashMap<>();
    final JsonObject content;

    Catalog(Path dir) throws IOException {
        for (String[] f : rows(dir.resolve("airports.tsv"))) {
            Airport a = new Airport();
            a.code = f[0];
            a.lat = Double.parseDouble(f[1]);
            a.lon = Double.parseDouble(f[2]);
            a.name = f[3];
            a.cityTr = f[4];
            a.cityEn = f[5];
            a.countryTr = f[6];
            a.countryEn = f[7];
            a.high = Double.parseDouble(f[8]);
            a.low = Double.parseDouble(f[9]);
            a.swing = Double.parseDouble(f[10]);
            airports.put(a.code, a);
        }
        for (String[] f : rows(dir.resolve("timetable.tsv"))) {
            Flight t = new Flight();
            t.number = f[0];
            t.from = f[1];
            t.to = f[2];
            t.departure = Integer.parseInt(f[3].substring(0, 2)) * 60 + Integer.parseInt(f[3].substring(3));
            t.minutes = Integer.parseInt(f[4]);
            t.days = f[5];
            t.aircraft = f[6];
            timetable.add(t);
        }
        for (String[] f : rows(dir.resolve("fares.tsv"))) {
            Fare c = new Fare();
            c.classdesc = f[0];
            c.cabin = f[1];
            c.code = f[2];
            c.base = Double.parseDouble(f[3]);
            c.perKm = Double.parseDouble(f[4]);
            c.refundPercent = Integer.parseInt(f[5]);
            c.seats = Integer.parseInt(f[6]);
            c.ruleTr = f[7];
            c.ruleEn = f[8];
            fares.add(c);
        }
        for (String[] f : rows(dir.resolve("passengers.tsv"))) {
            PassengerType p = new PassengerType();
            p.type = f[0];
            p.farePercent = Integer.parseInt(f[1]);
            p.taxPercent = Integer.parseInt(f[2]);
            p.feePercent = Integer.parseInt(f[3]);
            p.minAge = Integer.parseInt(f[4]);
            p.maxAge = Integer.parseInt(f[5]);
            p.maxCount = Integer.parseInt(f[6]);
            p.domesticOnly = "yes".equals(f[7]);
            p.titleTr = f[8];
            p.titleEn = f[9];
            p.subtitleTr = f[10];
            p.subtitleEn = f[11];
            passengerTypes.put(p.type, p);
        }
        for (String[] f : rows(dir.resolve("texts.tsv"))) {
            texts.put(f[0], new String[]{f[1], f.length > 2 ? f[2] : f[1]});
        }
        content = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("content.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The data folder: system property replacement.data, else stubs/server/data under the working directory. */
    static Path defaultDir() {
        return Paths.get(System.getProperty("replacement.data", "stubs/server/data"));
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            rows.add(line.split("\t", -1));
        }
        return rows;
    }

    int setting(String name) {
        return content.getAsJsonObject("settings").get(name).getAsInt();
    }

    String currency() {
        return content.getAsJsonObject("settings").get("currency").getAsString();
    }

    JsonArray array(String name) {
        return content.getAsJsonArray(name);
    }

    /** The {tr, en} text of an element for a language; a plain string is returned as it is. */
    static String text(JsonElement e, int lang) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.getAsJsonObject().get(lang == 2 ? "en" : "tr").getAsString();
    }

    Fare fare(String classdesc) {
        for (Fare f : fares) {
            if (f.classdesc.equals(classdesc) || f.code.equals(classdesc)) return f;
        }
        return null;
    }

    /** Great-circle distance in km. */
    double distance(String from, String to) {
        Airport a = airports.get(from), b = airports.get(to);
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Finds an airport by code, by city or by name, in either language, ignoring case and Turkish letters. */
    Airport findAirport(String any) {
        String k = J.fold(any);
        if (k.isEmpty()) return null;
        for (Airport a : airports.values()) {
            if (k.equals(a.code) || k.equals(J.fold(a.cityTr)) || k.equals(J.fold(a.cityEn)) || k.equals(J.fold(a.name))) return a;
        }
        return null;
    }
}
