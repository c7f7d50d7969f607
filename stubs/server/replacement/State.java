// Replacement backend: what it keeps while it runs (sessions, priced reservations, bookings with check-ins, trips, loyalty accounts).
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final class Session {
        String id, securityCode, deviceId;
        int lang = 1;
    }

    /** One flight on one date. */
    static final class Leg {
        String date; // yyyyMMdd
        Catalog.Flight flight;
    }

    static final class Passenger {
        int paxId;
        String type, firstName, lastName, birthDate, gender, email, countryCode, phoneArea, phoneNumber, identityNo, passportNo, jetmilCardNo;
    }

    /** A priced basket from request 6, paid by its reference number. */
    static final class Reservation {
        long reference;
        String direction, outClass, backClass, milesCard;
        List<Leg> out = new ArrayList<>(), back = new ArrayList<>();
        List<Passenger> passengers = new ArrayList<>();
        double total, discount;
        int award, points;
        long campaignId;
        String pnr;

        double payPrice() {
            return J.money(total - discount);
        }
    }

    /** One passenger on one leg of a booking: what check-in works on. */
    static final class Coupon {
        String checkinId, ticketNumber, classdesc, cabin, seatRow, seatChar;
        Passenger passenger;
        Leg leg;
        boolean checkedIn, apisDone;
        JsonObject apis;
    }

    static final class Booking {
        String pnr;
        Reservation reservation;
        List<Coupon> coupons = new ArrayList<>();
        boolean cancelled;
        String notificationToken;
        double paid;
    }

    static final class Trip {
        int id;
        String deviceId;
        JsonObject request;
    }

    static final class Account {
        String card, password, firstName, lastName, email, gender, birthdate, identityNumber, company, country, city, district, cardType;
        int points, expiring;
        /** Flights the member flew (from the data), and the PNR+flight keys whose miles are credited. */
        List<Flown> flights = new ArrayList<>();
        List<String> claimed = new ArrayList<>();
    }

    /** One flight a member flew: its PNR, flight number, route, date (yyyyMMdd) and cabin. */
    static final class Flown {
        String pnr, flight, from, to, date, cabin;
    }

    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Long, Reservation> reservations = new LinkedHashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<Integer, Trip> trips = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Wallet token to reservation reference (requests 13 to 16). */
    final Map<String, Long> walletTokens = new LinkedHashMap<>();
    /** Web wallet token to the {success, cancel} URLs its page links back to. */
    final Map<String, String[]> walletPages = new LinkedHashMap<>();
    /** What was posted to the ticket log, the SMS and the mail senders, in order. */
    final List<String> ticketLog = new ArrayList<>(), sentSms = new ArrayList<>(), sentMail = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private long nextReference = 700001;
    private int nextTrip = 1, nextPax = 1, nextCheckin = 5001, nextTicket = 1;

    State(Catalog catalog) {
        for (JsonElement e : catalog.array("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.card = J.str(o, "card");
            a.password = J.str(o, "password");
            a.firstName = J.str(o, "firstName");
            a.lastName = J.str(o, "lastName");
            a.email = J.str(o, "email");
            a.gender = J.str(o, "gender");
            a.birthdate = J.str(o, "birthdate");
            a.identityNumber = J.str(o, "identityNumber");
            a.company = J.str(o, "company");
            a.country = J.str(o, "country");
            a.city = J.str(o, "city");
            a.district = J.str(o, "district");
            a.cardType = J.str(o, "cardType");
            a.points = J.num(o, "points");
            a.expiring = J.num(o, "expiring");
            if (o.has("flights")) {
                for (JsonElement fe : o.getAsJsonArray("flights")) {
                    JsonObject fo = fe.getAsJsonObject();
                    Flown f = new Flown();
                    f.pnr = J.str(fo, "pnr");
                    f.flight = J.str(fo, "flight");
                    f.from = J.str(fo, "from");
                    f.to = J.str(fo, "to");
                    f.date = J.str(fo, "date");
                    f.cabin = J.str(fo, "cabin");
                    a.flights.add(f);
                    if (J.bool(fo, "credited")) a.claimed.add(f.pnr + f.flight);
                }
            }
            accounts.put(a.card, a);
        }
    }

    String token(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        return b.toString();
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) {
            s = new Session();
            s.id = id != null ? id : token(16);
            s.securityCode = token(24);
            sessions.put(s.id, s);
        }
        return s;
    }

    long newReference() {
        return nextReference++;
    }

    int newTripId() {
        return nextTrip++;
    }

    int newPaxId() {
        return nextPax++;
    }

    String newCheckinId() {
        return String.valueOf(nextCheckin++);
    }

    String newTicketNumber() {
        return String.format("999%010d", nextTicket++);
    }

    String newPnr() {
        String pnr;
        do {
            pnr = token(6);
        } while (bookings.containsKey(pnr));
        return pnr;
    }

    /** Seats sold on a leg, in one fare class (classdesc) or, with a cabin code, in the whole cabin. */
    int sold(String date, String flight, String classdesc, String cabin) {
        int n = 0;
        for (Booking b : bookings.values()) {
            if (b.cancelled) continue;
            for (Coupon c : b.coupons) {
                if (!c.leg.date.equals(date) || !c.leg.flight.number.equals(flight) || "INF".equals(c.passenger.type)) continue;
                if (classdesc != null ? classdesc.equals(c.classdesc) : cabin.equals(c.cabin)) n++;
            }
        }
        return n;
    }
}
