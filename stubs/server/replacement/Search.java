// Replacement backend: search answers from the timetable and fares (ids 3, 4, 5, 7, 10, 20, 65, 82) and the pricing the bookings reuse.
package replacement;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Search {

    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /** Connections: the next flight leaves this many minutes after the first lands, at least and at most. */
    private static final int MIN_CONNECTION = 45, MAX_CONNECTION = 300;
    /** Passenger type codes in the order of the requests' count fields. */
    static final String[] TYPES = {"ADLT", "CTBL", "INF", "OGR", "TSK", "YP", "SC"};
    static final String[] COUNT_FIELDS = {"adult", "child", "inf", "ogr", "tsk", "yp", "sc"};

    private final Service service;
    private final Catalog catalog;
    private final State state;

    Search(Service service) {
        this.service = service;
        this.catalog = service.catalog;
        this.state = service.state;
    }

    void register() {
        service.on(3, this::toAirports);
        service.on(7, this::passengerTypes);
        service.on(10, this::validatePassengers);
        service.on(4, this::availability);
        service.on(65, this::milesAvailability);
        service.on(5, this::fares);
        service.on(20, this::routeFlights);
        service.on(82, this::weather);
    }

    static String msg(Service.Call c, String tr, String en) {
        return c.lang() == 2 ? en : tr;
    }

    /** Reads a service date: yyyyMMdd, also yyyy-MM-dd, dd.MM.yyyy and dd/MM/yyyy; null if none. */
    static LocalDate date(String s) {
        if (J.blank(s)) return null;
        for (String pattern : new String[]{"yyyyMMdd", "yyyy-MM-dd", "dd.MM.yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
            }
        }
        return null;
    }

    static String time(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    static LocalDateTime departure(State.Leg leg) {
        return LocalDate.parse(leg.date, DAY).atTime(LocalTime.of(leg.flight.departure / 60, leg.flight.departure % 60));
    }

    static LocalDateTime arrival(State.Leg leg) {
        return departure(leg).plusMinutes(leg.flight.minutes);
    }

    static int[] counts(com.google.gson.JsonObject data) {
        int[] n = new int[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) n[i] = Math.max(0, J.num(data, COUNT_FIELDS[i]));
        return n;
    }

    /** Passengers who take a seat (infants sit on a lap). */
    static int seated(int[] counts) {
        int n = 0;
        for (int i = 0; i < counts.length; i++) if (!"INF".equals(TYPES[i])) n += counts[i];
        return n;
    }

    // ---- timetable -------------------------------------------------------------------------

    private static boolean runs(Catalog.Flight f, LocalDate day) {
        DayOfWeek d = day.getDayOfWeek();
        return f.days.indexOf((char) ('0' + d.getValue())) >= 0;
    }

    private State.Leg leg(Catalog.Flight f, LocalDate day) {
        State.Leg l = new State.Leg();
        l.flight = f;
        l.date = day.format(DAY);
        return l;
    }

    /**
     * The ways from one airport to another on a day, in departure order: the direct flights, or when there is none,
     * two flights with a connection the same day. Flights leaving within the hour are not sold.
     */
    List<List<State.Leg>> voyages(String from, String to, LocalDate day) {
        List<List<State.Leg>> result = new ArrayList<>();
        LocalDateTime soonest = LocalDateTime.now().plusHours(1);
        for (Catalog.Flight f : catalog.timetable) {
            if (f.from.equals(from) && f.to.equals(to) && runs(f, day)) {
                List<State.Leg> v = new ArrayList<>();
                v.add(leg(f, day));
                result.add(v);
            }
        }
        if (result.isEmpty()) {
            for (Catalog.Flight a : catalog.timetable) {
                if (!a.from.equals(from) || a.to.equals(to) || !runs(a, day)) continue;
                int landed = a.departure + a.minutes;
                for (Catalog.Flight b : catalog.timetable) {
                    if (b.from.equals(a.to) && b.to.equals(to) && runs(b, day)
                            && b.departure >= landed + MIN_CONNECTION && b.departure <= landed + MAX_CONNECTION) {
                        List<State.Leg> v = new ArrayList<>();
                        v.add(leg(a, day));
                        v.add(leg(b, day));
                        result.add(v);
                    }
                }
            }
        }
        result.removeIf(v -> departure(v.get(0)).isBefore(soonest));
        result.sort((x, y) -> Integer.compare(x.get(0).flight.departure, y.get(0).flight.departure));
        return result;
    }

    static String voyageCode(List<State.Leg> legs) {
        StringBuilder b = new StringBuilder(legs.get(0).date).append(':');
        for (int i = 0; i < legs.size(); i++) b.append(i > 0 ? "/" : "").append(legs.get(i).flight.number);
        return b.toString();
    }

    /** The legs a voyage code names (date:FLIGHT[/FLIGHT]), or null when it names no flight of the timetable. */
    List<State.Leg> legs(String voyageCode) {
        if (J.blank(voyageCode) || voyageCode.indexOf(':') < 0) return null;
        LocalDate day = date(voyageCode.substring(0, voyageCode.indexOf(':')));
        if (day == null) return null;
        List<State.Leg> legs = new ArrayList<>();
        for (String number : voyageCode.substring(voyageCode.indexOf(':') + 1).split("/")) {
            Catalog.Flight found = null;
            for (Catalog.Flight f : catalog.timetable) if (f.number.equals(number) && runs(f, day)) found = f;
            if (found == null) return null;
            legs.add(leg(found, day));
        }
        return legs;
    }

    // ---- seats and prices ------------------------------------------------------------------

    int cabinSeats(Catalog.Flight f, String cabin) {
        com.google.gson.JsonObject plane = catalog.content.getAsJsonObject("aircraft").getAsJsonObject(f.aircraft);
        int business = plane.get("businessRows").getAsInt() * 6;
        return "BUS".equals(cabin) ? business : plane.get("rows").getAsInt() * 6 - business;
    }

    /** Seats one fare class can still sell on a voyage: its own allotment, within what is left of the cabin. */
    int seatsLeft(List<State.Leg> voyage, Catalog.Fare fare) {
        int left = Integer.MAX_VALUE;
        for (State.Leg l : voyage) {
            int cabin = cabinSeats(l.flight, fare.cabin) - state.sold(l.date, l.flight.number, null, fare.cabin);
            int own = fare.seats - state.sold(l.date, l.flight.number, fare.classdesc, null);
            left = Math.min(left, Math.min(cabin, own));
        }
        return Math.max(0, left);
    }

    double km(List<State.Leg> voyage) {
        double km = 0;
        for (State.Leg l : voyage) km += catalog.distance(l.flight.from, l.flight.to);
        return km;
    }

    /** The adult base fare of a class on a voyage, in whole currency units. */
    double baseFare(List<State.Leg> voyage, Catalog.Fare fare) {
        return Math.round(fare.base + fare.perKm * km(voyage));
    }

    /** One passenger's {base, tax, service fee} for a class on a voyage. */
    double[] unitPrice(List<State.Leg> voyage, Catalog.Fare fare, String type) {
        Catalog.PassengerType p = catalog.passengerTypes.get(type);
        double base = J.money(baseFare(voyage, fare) * p.farePercent / 100.0);
        double tax = J.money(catalog.setting("taxPerSegment") * voyage.size() * p.taxPercent / 100.0);
        double fee = J.money(catalog.setting("serviceFee") * p.feePercent / 100.0);
        return new double[]{base, tax, fee};
    }

    /** Award points for one seat in a cabin on a voyage. */
    int awardPoints(List<State.Leg> voyage, String cabin) {
        double points = catalog.setting("awardPointsBase") + catalog.setting("awardPointsPerKm") * km(voyage);
        if ("BUS".equals(cabin)) points *= catalog.setting("businessPointsFactor");
        return (int) (Math.round(points / 500.0) * 500);
    }

    private Map<String, Object> segment(Service.Call c, State.Leg l) {
        Catalog.Airport from = catalog.airports.get(l.flight.from), to = catalog.airports.get(l.flight.to);
        return J.obj("AvailabilitySegmentData", "depcode", from.code, "arrcode", to.code, "flightno", l.flight.number,
                "deptime", time(l.flight.departure), "arrtime", time(l.flight.departure + l.flight.minutes),
                "depdesc", from.city(c.lang()), "arrdesc", to.city(c.lang()), "oakcode", "", "oakdesc", "");
    }

    // ---- handlers ----------------------------------------------------------------------------

    /** Airports reachable from the origin, directly or with one connection. */
    private Object toAirports(Service.Call c) {
        String origin = J.fold(J.str(c.data, "originCode"));
        Set<String> direct = new LinkedHashSet<>(), reach = new LinkedHashSet<>();
        for (Catalog.Flight f : catalog.timetable) if (f.from.equals(origin)) direct.add(f.to);
        reach.addAll(direct);
        for (Catalog.Flight f : catalog.timetable) if (direct.contains(f.from) && !f.to.equals(origin)) reach.add(f.to);
        List<Object> list = J.list();
        for (Catalog.Airport a : catalog.airports.values()) if (reach.contains(a.code)) list.add(Start.airport(a, c.lang()));
        return J.obj("ToAirportsListResponse", "toAirportsDataList", list);
    }

    /** Passenger types sold on a route: the discounted ones only at home, and only adults and infants for award tickets. */
    private Object passengerTypes(Service.Call c) {
        Catalog.Airport a = catalog.airports.get(J.fold(J.str(c.data, "originCode")));
        Catalog.Airport b = catalog.airports.get(J.fold(J.str(c.data, "destinationCode")));
        boolean domestic = a != null && b != null && a.domestic() && b.domestic();
        boolean miles = J.bool(c.data, "isAtlasMiles");
        List<Object> list = J.list();
        for (Catalog.PassengerType p : catalog.passengerTypes.values()) {
            if (p.domesticOnly && !domestic) continue;
            if (miles && !p.type.equals("ADLT") && !p.type.equals("INF")) continue;
            list.add(J.obj("PassengerTypeData", "type", p.type, "title", c.lang() == 2 ? p.titleEn : p.titleTr,
                    "subtitle", c.lang() == 2 ? p.subtitleEn : p.subtitleTr, "maxCount", p.maxCount, "minAge", p.minAge, "maxAge", p.maxAge));
        }
        return J.obj("PassengerTypeResponse", "passengerTypeList", list);
    }

    /** Code "0" fine, "2" fine with a note, "1" refused. */
    private Object validatePassengers(Service.Call c) {
        int[] n = counts(c.data);
        String refusal = refusal(c, n);
        if (refusal != null) return J.obj("PassengerTypeValidationResponse", "systemMessageData", J.message("1", refusal));
        if (n[3] + n[5] + n[4] + n[6] > 0) {
            return J.obj("PassengerTypeValidationResponse", "systemMessageData", J.message("2", msg(c,
                    "İndirimli yolcular check-in ve biniş sırasında belgelerini göstermelidir.",
                    "Passengers with a discount must show their documents at check-in and boarding.")));
        }
        return J.obj("PassengerTypeValidationResponse", "systemMessageData", J.message("0", ""));
    }

    /** Why a passenger mix cannot fly together, or null. */
    String refusal(Service.Call c, int[] n) {
        int seated = seated(n), grown = n[0] + n[3] + n[4] + n[5] + n[6];
        int total = Integer.parseInt(catalog.texts.get("total_passenger_type")[0]);
        if (seated == 0) return msg(c, "En az bir yolcu seçin.", "Choose at least one passenger.");
        if (seated > total) return msg(c, "Bir rezervasyonda en fazla " + total + " yolcu olabilir.", "A booking holds at most " + total + " passengers.");
        if (grown == 0) return msg(c, "Çocuklar yalnız uçamaz; bir yetişkin ekleyin.", "Children cannot fly alone; add an adult.");
        if (n[2] > n[0] + n[6]) return msg(c, "Her bebek için bir yetişkin gerekir.", "Each infant needs an adult.");
        for (int i = 0; i < TYPES.length; i++) {
            Catalog.PassengerType p = catalog.passengerTypes.get(TYPES[i]);
            if (n[i] > p.maxCount) return msg(c, "Çok fazla yolcu: " + p.titleTr, "Too many passengers: " + p.titleEn);
        }
        return null;
    }

    private Object availability(Service.Call c) {
        boolean back = "RET".equals(J.str(c.data, "triptype"));
        String origin = J.fold(J.str(c.data, back ? "destination" : "origin"));
        String destination = J.fold(J.str(c.data, back ? "origin" : "destination"));
        LocalDate day = date(J.str(c.data, back ? "retdate" : "depdate"));
        int[] n = counts(c.data);
        String problem = problem(c, origin, destination, day);
        if (problem == null) problem = refusal(c, n);
        if (problem != null) return J.obj("AvailabilityResponse", "availabilityData", J.obj("AvailabilityData", "systemMessageData", J.message("1", problem)));
        int need = seated(n);
        List<Object> flights = J.list();
        for (List<State.Leg> v : voyages(origin, destination, day)) {
            List<Object> segments = J.list();
            for (State.Leg l : v) segments.add(segment(c, l));
            List<Object> cabins = J.list();
            for (String cabin : new String[]{"ECO", "BUS"}) cabins.add(cabin(c, v, cabin, need));
            flights.add(J.obj("AvailabilityFlightData", "voyagecode", voyageCode(v), "message", "", "segmentData", segments, "classData", cabins));
        }
        if (flights.isEmpty()) {
            return J.obj("AvailabilityResponse", "availabilityData", J.obj("AvailabilityData", "systemMessageData",
                    J.message("1", msg(c, "Bu tarihte uçuş yok.", "There are no flights on this date."))));
        }
        return J.obj("AvailabilityResponse", "availabilityData", J.obj("AvailabilityData", "flightData", flights));
    }

    private String problem(Service.Call c, String origin, String destination, LocalDate day) {
        if (!catalog.airports.containsKey(origin) || !catalog.airports.containsKey(destination) || origin.equals(destination))
            return msg(c, "Geçersiz güzergah.", "Invalid route.");
        if (day == null) return msg(c, "Geçersiz tarih.", "Invalid date.");
        if (day.isBefore(LocalDate.now())) return msg(c, "Geçmiş bir tarih seçilemez.", "A past date cannot be chosen.");
        return null;
    }

    /** One cabin of a voyage: its fare classes with seats and adult prices; the cabin shows its cheapest open class. */
    private Map<String, Object> cabin(Service.Call c, List<State.Leg> v, String cabin, int need) {
        List<Object> classes = J.list();
        Map<String, Object> cheapest = null;
        int seats = 0;
        for (Catalog.Fare f : catalog.fares) {
            if (!f.cabin.equals(cabin)) continue;
            int left = seatsLeft(v, f);
            if (left < need) left = 0;
            Map<String, Object> one = J.obj("ClassData", "classdesc", f.classdesc, "cabinclass", cabin, "completeclass", f.code,
                    "seat", left, "currency", catalog.currency(), "ruletext", c.lang() == 2 ? f.ruleEn : f.ruleTr);
            for (int i = 0; i < TYPES.length; i++) {
                double[] u = unitPrice(v, f, TYPES[i]);
                one.put(new String[]{"adultprice", "childprice", "infprice", "ogrprice", "tskprice", "ypprice", "scprice"}[i], J.money(u[0] + u[1] + u[2]));
            }
            one.put("viewprice", one.get("adultprice"));
            classes.add(one);
            seats = Math.max(seats, left);
            if (cheapest == null && left > 0) cheapest = one;
        }
        Map<String, Object> data = J.obj("AvailabilityClassData", "classType", cabin, "cabinclass", cabin, "seat", seats,
                "currency", catalog.currency(), "ClassList", classes);
        if (cheapest != null) {
            for (String k : new String[]{"classdesc", "completeclass", "ruletext", "viewprice", "adultprice", "childprice", "infprice", "ogrprice", "tskprice", "ypprice", "scprice"}) {
                data.put(k, cheapest.get(k));
            }
        }
        return data;
    }

    /** Award availability: per cabin the seats of its cheapest open class and the points one seat costs. */
    private Object milesAvailability(Service.Call c) {
        String origin = J.fold(J.str(c.data, "origin")), destination = J.fold(J.str(c.data, "destination"));
        LocalDate day = date(J.str(c.data, "date"));
        int[] n = new int[TYPES.length];
        n[0] = J.num(c.data, "adult");
        n[2] = J.num(c.data, "inf");
        String problem = problem(c, origin, destination, day);
        if (problem == null) problem = refusal(c, n);
        if (problem != null) throw new Service.Refusal(problem);
        List<Object> flights = J.list();
        for (List<State.Leg> v : voyages(origin, destination, day)) {
            List<Object> segments = J.list();
            for (State.Leg l : v) segments.add(segment(c, l));
            List<Object> cabins = J.list();
            for (String cabin : new String[]{"ECO", "BUS"}) {
                Catalog.Fare open = null;
                for (Catalog.Fare f : catalog.fares) if (open == null && f.cabin.equals(cabin) && seatsLeft(v, f) >= n[0]) open = f;
                Map<String, Object> data = J.obj("AvailabilityClassData", "classType", cabin, "cabinclass", cabin,
                        "classdesc", cabin.equals("ECO") ? "ECONOMY" : "BUSINESS", "seat", open == null ? 0 : seatsLeft(v, open),
                        "atlasmilesPoint", (double) awardPoints(v, cabin), "currency", catalog.currency());
                if (open != null) {
                    data.put("completeclass", open.code);
                    data.put("ruletext", c.lang() == 2 ? open.ruleEn : open.ruleTr);
                }
                cabins.add(data);
            }
            flights.add(J.obj("AvailabilityFlightData", "voyagecode", voyageCode(v), "message", "", "segmentData", segments, "classData", cabins));
        }
        if (flights.isEmpty()) throw new Service.Refusal(msg(c, "Bu tarihte uçuş yok.", "There are no flights on this date."));
        return J.obj("AvailabilityResponse", "availabilityData", J.obj("AvailabilityData", "flightData", flights));
    }

    /** A priced quote: per passenger type and in total, for money or, with isAwardTicket 2, for points plus taxes. */
    static final class Quote {
        List<State.Leg> out, back;
        Catalog.Fare outFare, backFare;
        int[] counts;
        boolean award;
        double base, tax, fee, total;
        int points;
        List<Object> rows = J.list();
    }

    /** Prices a request's voyages and classes; throws a Refusal with the reason when it cannot. */
    Quote quote(Service.Call c, String outCode, String outClass, String backCode, String backClass, int[] counts, boolean award) {
        Quote q = new Quote();
        q.counts = counts;
        q.award = award;
        q.out = legs(outCode);
        q.outFare = catalog.fare(outClass);
        boolean round = !J.blank(backCode);
        if (round) {
            q.back = legs(backCode);
            q.backFare = catalog.fare(backClass);
        }
        if (q.out == null || q.outFare == null || (round && (q.back == null || q.backFare == null)))
            throw new Service.Refusal(msg(c, "Seçilen uçuş bulunamadı.", "The chosen flight was not found."));
        String refusal = refusal(c, counts);
        if (refusal != null) throw new Service.Refusal(refusal);
        int need = seated(counts);
        if (seatsLeft(q.out, q.outFare) < need || (round && seatsLeft(q.back, q.backFare) < need))
            throw new Service.Refusal(msg(c, "Seçilen sınıfta yeterli koltuk kalmadı.", "Not enough seats left in the chosen class."));
        for (int i = 0; i < TYPES.length; i++) {
            if (counts[i] == 0) continue;
            double[] u = unitPrice(q.out, q.outFare, TYPES[i]);
            int points = award && !"INF".equals(TYPES[i]) ? awardPoints(q.out, q.outFare.cabin) : 0;
            if (round) {
                double[] r = unitPrice(q.back, q.backFare, TYPES[i]);
                for (int k = 0; k < 3; k++) u[k] += r[k];
                if (points > 0) points += awardPoints(q.back, q.backFare.cabin);
            }
            if (award) u[0] = "INF".equals(TYPES[i]) ? u[0] : 0;
            double unit = J.money(u[0] + u[1] + u[2]);
            q.base += u[0] * counts[i];
            q.tax += u[1] * counts[i];
            q.fee += u[2] * counts[i];
            q.total += unit * counts[i];
            q.points += points * counts[i];
            q.rows.add(J.obj("FareQuoteFareData", "type", TYPES[i], "passcount", counts[i], "baseprice", J.money(u[0]),
                    "servicefee", J.money(u[2]), "tax", J.money(u[1]), "totalprice", J.money(unit * counts[i]),
                    "currency", catalog.currency(), "atlasmilesPoint", (double) points * counts[i]));
        }
        q.base = J.money(q.base);
        q.tax = J.money(q.tax);
        q.fee = J.money(q.fee);
        q.total = J.money(q.total);
        return q;
    }

    private List<Object> quoteSegments(Service.Call c, List<State.Leg> legs) {
        List<Object> list = J.list();
        for (State.Leg l : legs) {
            Map<String, Object> s = segment(c, l);
            s.put("__type", "FareQuoteSegmentData");
            s.put("depdate", l.date);
            s.put("arrdate", arrival(l).toLocalDate().format(DAY));
            s.remove("oakcode");
            s.remove("oakdesc");
            list.add(s);
        }
        return list;
    }

    private Object fares(Service.Call c) {
        boolean award = J.num(c.data, "isAwardTicket") == 2;
        String back = "ONEWAY".equals(J.str(c.data, "direction")) ? "" : J.str(c.data, "retvoyagecode");
        Quote q;
        try {
            q = quote(c, J.str(c.data, "depvoyagecode"), J.str(c.data, "depclass"), back, J.str(c.data, "retclass"), counts(c.data), award);
        } catch (Service.Refusal r) {
            return J.obj("FaresResponse", "fareQuoteData", J.obj("FareQuoteData", "systemMessageData", J.message("1", r.getMessage()), "message", r.getMessage()));
        }
        if (award) {
            State.Account a = state.accounts.get(J.str(c.data, "atlasmilesno"));
            String problem = a == null ? msg(c, "Üye bulunamadı.", "Member not found.")
                    : a.points < q.points ? msg(c, "Yeterli miliniz yok: " + q.points + " mil gerekir, " + a.points + " miliniz var.",
                    "Not enough miles: " + q.points + " needed, you have " + a.points + ".") : null;
            if (problem != null)
                return J.obj("FaresResponse", "fareQuoteData", J.obj("FareQuoteData", "systemMessageData", J.message("1", problem), "message", problem));
        }
        Map<String, Object> total = J.obj("FareQuoteGrandTotalData", "baseprice", q.base, "tax", q.tax, "servicefee", q.fee,
                "totalprice", q.total, "totalpriceTL", q.total, "discounttotal", 0.0, "currency", catalog.currency());
        Map<String, Object> flight = J.obj("FareQuoteFlightData", "depData", J.obj("FareQuoteDepartureData", "segmentData", quoteSegments(c, q.out)));
        if (q.back != null) flight.put("retData", J.obj("FareQuoteReturnData", "segmentData", quoteSegments(c, q.back)));
        return J.obj("FaresResponse", "fareQuoteData", J.obj("FareQuoteData", "message", "",
                "faresData", J.obj("FareQuoteFaresData", "fareData", q.rows, "grandTotalData", total), "flightData", flight));
    }

    /** Today's flights of a route with their state at this moment. */
    private Object routeFlights(Service.Call c) {
        String from = J.fold(J.str(c.data, "airportCode")), to = J.fold(J.str(c.data, "airportToCode"));
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        List<Object> list = J.list();
        for (Catalog.Flight f : catalog.timetable) {
            if (!f.from.equals(from) || (!J.blank(to) && !f.to.equals(to)) || !runs(f, today)) continue;
            State.Leg l = leg(f, today);
            String status = now.isBefore(departure(l).minusMinutes(40)) ? msg(c, "Planlandı", "Scheduled")
                    : now.isBefore(departure(l)) ? msg(c, "Biniş", "Boarding")
                    : now.isBefore(arrival(l)) ? msg(c, "Kalktı", "Departed") : msg(c, "İndi", "Landed");
            Catalog.Airport a = catalog.airports.get(f.from), b = catalog.airports.get(f.to);
            list.add(J.obj("AirportFlightData", "flightNo", f.number, "from", a.city(c.lang()), "fromcode", a.code,
                    "destination", b.city(c.lang()), "destinationcode", b.code, "timesch", time(f.departure), "timeact", time(f.departure),
                    "arrTimeSch", time(f.departure + f.minutes), "arrTimeAct", time(f.departure + f.minutes), "status", status));
        }
        return J.obj("AirportFlightsResponse", "airportsFlightData", list);
    }

    /** The usual weather of a city on a date, from its yearly means and seasonal swing (warmest late July). */
    private Object weather(Service.Call c) {
        Catalog.Airport a = catalog.findAirport(J.str(c.data, "city"));
        if (a == null) return J.obj("WeatherResponse");
        LocalDate day = date(J.str(c.data, "date"));
        if (day == null) day = LocalDate.now();
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 205) / 365.0);
        long high = Math.round(a.high + a.swing * season), low = Math.round(a.low + a.swing * season);
        String icon = high >= 25 ? "sunny" : high >= 15 ? "partly-cloudy" : high >= 5 ? "cloudy" : "snow";
        return J.obj("WeatherResponse", "high", String.valueOf(high), "low", String.valueOf(low), "iconurl", c.base + "/img/weather-" + icon + ".png");
    }
}
