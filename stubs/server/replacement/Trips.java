// Replacement backend: the trips a device keeps (ids 69, 70, 71) and push tokens (75).
package replacement;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Trips {

    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private final Service service;
    private final Catalog catalog;
    private final State state;
    private final Search search;
    /** The flights a plan was kept with, shown once its days have passed or its seats are gone. */
    private final Map<Integer, List<List<State.Leg>>> planned = new HashMap<>();

    Trips(Service service) {
        this.service = service;
        this.catalog = service.catalog;
        this.state = service.state;
        this.search = new Search(service);
    }

    void register() {
        service.on(69, this::insert);
        service.on(70, this::list);
        service.on(71, this::delete);
        service.on(75, this::token);
    }

    private static String msg(Service.Call c, String tr, String en) {
        return Search.msg(c, tr, en);
    }

    private Map<String, Object> status(boolean ok, int id, String message) {
        return J.obj("GeneralStatusResponse", "Status", ok, "FlightId", id, "Message", message);
    }

    /** Passengers of a trip request who take a seat (infants sit on a lap). */
    private static int seated(JsonObject r) {
        int n = 0;
        for (String f : new String[]{"Adult", "Child", "Ogr", "Tsk", "Yp", "Sc"}) n += Math.max(0, J.num(r, f));
        return n;
    }

    /** The first way of a day with a seat for each of {@code need} passengers in one fare class, or null. */
    private List<State.Leg> open(String from, String to, LocalDate day, int need) {
        for (List<State.Leg> v : search.voyages(from, to, day)) {
            for (Catalog.Fare f : catalog.fares) if (search.seatsLeft(v, f) >= need) return v;
        }
        return null;
    }

    /** A plan's ways (out, and back for a round trip) that still have seats, or null when one of them has none. */
    private List<List<State.Leg>> openWays(JsonObject r) {
        String origin = J.fold(J.str(r, "Origin")), destination = J.fold(J.str(r, "Destination"));
        LocalDate out = Search.date(J.str(r, "DepartureDate")), back = Search.date(J.str(r, "ReturnDate"));
        List<List<State.Leg>> ways = new ArrayList<>();
        ways.add(open(origin, destination, out, seated(r)));
        if (back != null) ways.add(open(destination, origin, back, seated(r)));
        return ways.contains(null) ? null : ways;
    }

    /**
     * Keeps a trip for a device: a bought one (with its PNR) or a plan, which is kept only when the timetable flies it
     * with seats for its passengers. A FlightId of this device's trip updates that trip (a plan that was bought).
     */
    private Object insert(Service.Call c) {
        String device = J.str(c.data, "DeviceId");
        String origin = J.fold(J.str(c.data, "Origin")), destination = J.fold(J.str(c.data, "Destination"));
        LocalDate out = Search.date(J.str(c.data, "DepartureDate")), back = Search.date(J.str(c.data, "ReturnDate"));
        String pnr = J.fold(J.str(c.data, "PnrNumber"));
        if (J.blank(device) || !catalog.airports.containsKey(origin) || !catalog.airports.containsKey(destination) || out == null)
            return status(false, 0, msg(c, "Seyahat bilgileri eksik.", "The trip details are incomplete."));
        List<List<State.Leg>> ways = pnr.isEmpty() ? openWays(c.data) : null;
        if (pnr.isEmpty() && ways == null)
            return status(false, 0, msg(c, "Bu tarihlerde uçuş yok.", "There are no flights on these dates."));
        State.Trip trip = state.trips.get(J.num(c.data, "FlightId"));
        if (trip == null || !trip.deviceId.equals(device)) {
            trip = new State.Trip();
            trip.id = state.newTripId();
            trip.deviceId = device;
        }
        trip.request = c.data;
        state.trips.put(trip.id, trip);
        if (ways != null) planned.put(trip.id, ways);
        return status(true, trip.id, "");
    }

    private Object delete(Service.Call c) {
        int id = J.num(c.data, "FlightId");
        boolean removed = state.trips.remove(id) != null;
        planned.remove(id);
        return status(removed, id, removed ? "" : msg(c, "Seyahat bulunamadı.", "Trip not found."));
    }

    private Object token(Service.Call c) {
        State.Booking b = state.bookings.get(J.fold(J.str(c.data, "PNR")));
        if (b != null) b.notificationToken = J.str(c.data, "FireBaseToken");
        return null;
    }

    private Object list(Service.Call c) {
        String device = J.str(c.data, "DeviceId");
        List<Object> list = J.list();
        for (State.Trip t : state.trips.values()) {
            if (t.deviceId.equals(device)) list.add(trip(c, t));
        }
        return J.obj("GetMyFlightsResponse", "MyFlights", list);
    }

    private static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }

    /**
     * A trip as the reservations screen and the widget show it, its flights from the booking or, for a plan, the first
     * flights of its days with seats (to buy: IsBooked 2), else the flights it was kept with (passive: 1).
     */
    private Map<String, Object> trip(Service.Call c, State.Trip t) {
        JsonObject r = t.request;
        String origin = J.fold(J.str(r, "Origin")), destination = J.fold(J.str(r, "Destination"));
        State.Booking b = state.bookings.get(J.fold(J.str(r, "PnrNumber")));
        List<List<State.Leg>> ways = new ArrayList<>();
        int booked;
        if (b != null) {
            ways.add(b.reservation.out);
            if (!b.reservation.back.isEmpty()) ways.add(b.reservation.back);
            boolean open = false;
            for (State.Coupon k : b.coupons) {
                LocalDateTime departs = Search.departure(k.leg);
                open |= LocalDateTime.now().isAfter(departs.minusHours(catalog.setting("checkinOpensHours")))
                        && LocalDateTime.now().isBefore(departs.minusMinutes(catalog.setting("checkinClosesMinutes")));
            }
            booked = !b.cancelled && open ? 0 : 1;
        } else {
            List<List<State.Leg>> open = openWays(r);
            ways.addAll(open != null ? open : planned.getOrDefault(t.id, new ArrayList<>()));
            booked = open != null ? 2 : 1;
        }
        List<Object> segments = J.list();
        for (List<State.Leg> way : ways) {
            List<Object> legs = J.list();
            for (State.Leg l : way) {
                Catalog.Airport a = catalog.airports.get(l.flight.from), z = catalog.airports.get(l.flight.to);
                legs.add(J.obj("AvailabilitySegmentData", "depcode", a.code, "arrcode", z.code, "flightno", l.flight.number,
                        "deptime", Search.time(l.flight.departure), "arrtime", Search.time(l.flight.departure + l.flight.minutes),
                        "depdesc", a.city(c.lang()), "arrdesc", z.city(c.lang())));
            }
            segments.add(J.obj("FlightData", "AvailabilitySegmentData", legs));
        }
        LocalDate day = Search.date(J.str(r, "DepartureDate"));
        LocalDateTime departs = ways.isEmpty() ? day.atStartOfDay() : Search.departure(ways.get(0).get(0));
        LocalDateTime lands = ways.isEmpty() ? departs : Search.arrival(ways.get(0).get(ways.get(0).size() - 1));
        List<State.Leg> last = ways.isEmpty() ? null : ways.get(ways.size() - 1);
        LocalDateTime returns = ways.size() > 1 ? Search.departure(last.get(0)) : lands;
        LocalDateTime ends = last == null ? departs : Search.arrival(last.get(last.size() - 1));
        Catalog.Airport from = catalog.airports.get(origin), to = catalog.airports.get(destination);
        List<Object> passengers = J.list();
        String[] fields = {"Adult", "Child", "Inf", "Ogr", "Tsk", "Yp", "Sc"};
        for (int i = 0; i < fields.length; i++) {
            int n = J.num(r, fields[i]);
            if (n > 0) passengers.add(J.obj("PassengerModel", "Type", Search.TYPES[i], "Count", String.valueOf(n)));
        }
        Locale locale = c.lang() == 2 ? Locale.ENGLISH : Locale.forLanguageTag("tr-TR");
        return J.obj("MyFlights", "FlightId", t.id, "FlightName", J.str(r, "FlightName"), "FlightNumber",
                ways.isEmpty() ? J.str(r, "FlightNumber") : ways.get(0).get(0).flight.number, "PnrNumber", b == null ? null : b.pnr,
                "DeviceId", t.deviceId, "Date", day.format(Search.DAY), "FlightDate", day.format(Search.DAY),
                "DateInformation", J.obj("DateInformation", "Date", day.format(Search.DAY),
                        "DateText", departs.format(DateTimeFormatter.ofPattern("d MMMM yyyy, EEEE", locale))),
                "DepartureInformation", J.obj("DepartureInformation", "DepartureDate", departs.format(US), "DepartureTime", Search.time(departs.getHour() * 60 + departs.getMinute()),
                        "DepartureCity", from.city(c.lang()), "DepartureCode", from.code, "DepartureAirport", from.name,
                        "ArrivalTimeOfDeparture", lands.format(US), "DateDeparture", iso(departs)),
                "ArrivalInformation", J.obj("ArrivalInformation", "ArrivalDate", returns.format(US), "ArrivalTime", Search.time(returns.getHour() * 60 + returns.getMinute()),
                        "ArrivalCity", to.city(c.lang()), "ArrivalCode", to.code, "ArrivalAirport", to.name, "DateArrival", iso(returns)),
                "PassengerInfo", J.obj("PassengerInformation", "PassengerList", passengers),
                "SegmentData", segments, "IsBooked", booked, "IsPast", ends.isBefore(LocalDateTime.now()));
    }
}
