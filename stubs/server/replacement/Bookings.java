// Replacement backend: passengers, campaigns, payments (billing stand-in: unpaid unless a test switches it), PNR look-up, check-in and cancelling (ids 6, 9, 12-16, 50-57, 72, 74, 76, 79).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Bookings {

    private final Service service;
    private final Catalog catalog;
    private final State state;
    private final Search search;

    Bookings(Service service) {
        this.service = service;
        this.catalog = service.catalog;
        this.state = service.state;
        this.search = new Search(service);
    }

    void register() {
        service.on(6, this::addPassengers);
        service.on(74, this::campaigns);
        service.on(79, this::campaignPrice);
        service.on(9, this::cardInstallments);
        service.on(12, this::payByCard);
        service.on(13, c -> walletStart(c, false));
        service.on(14, this::walletBkmCheck);
        service.on(15, c -> walletStart(c, true));
        service.on(16, this::walletPaypalCheck);
        service.on(50, this::pnrInfo);
        service.on(72, this::pnrInfo);
        service.on(51, this::seatMap);
        service.on(52, this::checkIn);
        service.on(76, this::apis);
        service.on(54, this::cancelPrice);
        service.on(55, this::cancel);
        service.on(56, this::sendSms);
        service.on(57, this::sendMail);
    }

    private static String msg(Service.Call c, String tr, String en) {
        return Search.msg(c, tr, en);
    }

    // ---- passengers and price ------------------------------------------------------------------

    private Object addPassengers(Service.Call c) {
        try {
            State.Reservation r = reservation(c);
            state.reservations.put(r.reference, r);
            return J.obj("AddPassengerResponse", "recalculateTotalPriceData", J.obj("RecalculateTotalPriceData",
                    "flightTotalprice", r.total, "totalprice", r.total, "discountprice", 0.0, "payprice", r.total,
                    "flightDiscountprice", 0.0, "flightPayprice", r.total, "currency", catalog.currency(), "flightCurrency", catalog.currency(),
                    "flightType", r.direction, "referenceNumber", r.reference));
        } catch (Service.Refusal refusal) {
            return J.obj("AddPassengerResponse", "recalculateTotalPriceData", J.obj("RecalculateTotalPriceData",
                    "flightTotalprice", 0.0, "currency", catalog.currency(), "systemMessageData", J.message("1", refusal.getMessage())));
        }
    }

    /** Prices the chosen flights for the named passengers, checking names and ages against the passenger types. */
    private State.Reservation reservation(Service.Call c) {
        JsonArray list = c.data == null || !c.data.has("passengers") ? new JsonArray() : c.data.getAsJsonArray("passengers");
        int[] counts = new int[Search.TYPES.length];
        State.Reservation r = new State.Reservation();
        r.direction = J.str(c.data, "direction", "ONEWAY");
        r.award = J.num(c.data, "isAwardTicket");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            State.Passenger p = new State.Passenger();
            p.paxId = state.newPaxId();
            p.type = J.str(o, "passengerType", "");
            p.firstName = J.fold(J.str(o, "firstName"));
            p.lastName = J.fold(J.str(o, "lastName"));
            p.birthDate = J.str(o, "birthDate");
            p.gender = J.str(o, "gender");
            p.email = J.str(o, "email");
            p.countryCode = J.str(o, "countryCode");
            p.phoneArea = J.str(o, "phoneArea");
            p.phoneNumber = J.str(o, "phoneNumber");
            p.identityNo = J.str(o, "identityNo");
            p.passportNo = J.str(o, "passaportNo");
            p.jetmilCardNo = J.str(o, "jetmilCardNo");
            int type = java.util.Arrays.asList(Search.TYPES).indexOf(p.type);
            if (type < 0) throw new Service.Refusal(msg(c, "Geçersiz yolcu tipi.", "Invalid passenger type."));
            if (!p.firstName.matches("[A-Z][A-Z .'-]*") || !p.lastName.matches("[A-Z][A-Z .'-]*"))
                throw new Service.Refusal(msg(c, "Yolcu adı ve soyadı harflerle yazılmalıdır.", "Passenger names must be written in letters."));
            counts[type]++;
            r.passengers.add(p);
        }
        String back = "ONEWAY".equals(r.direction) ? "" : J.str(c.data, "retvoyagecode");
        Search.Quote q = search.quote(c, J.str(c.data, "depvoyagecode"), J.str(c.data, "depclass"), back, J.str(c.data, "retclass"), counts, r.award == 2);
        LocalDate flies = LocalDate.parse(q.out.get(0).date, Search.DAY);
        for (State.Passenger p : r.passengers) {
            LocalDate born = Search.date(p.birthDate);
            if (born == null) continue;
            Catalog.PassengerType t = catalog.passengerTypes.get(p.type);
            long age = ChronoUnit.YEARS.between(born, flies);
            if (age < t.minAge || age > t.maxAge)
                throw new Service.Refusal(msg(c, p.firstName + " " + p.lastName + ": yaş, yolcu tipine uymuyor (" + t.titleTr + ").",
                        p.firstName + " " + p.lastName + ": age does not fit the passenger type (" + t.titleEn + ")."));
        }
        r.reference = state.newReference();
        r.out = q.out;
        r.back = q.back == null ? new ArrayList<>() : q.back;
        r.outClass = q.outFare.classdesc;
        r.backClass = q.backFare == null ? null : q.backFare.classdesc;
        r.total = q.total;
        r.points = q.points;
        return r;
    }

    private State.Reservation known(Service.Call c, long reference) {
        State.Reservation r = state.reservations.get(reference);
        if (r == null) throw new Service.Refusal(msg(c, "Rezervasyon bulunamadı.", "Reservation not found."));
        return r;
    }

    // ---- campaigns ---------------------------------------------------------------------------

    private JsonObject campaign(long id) {
        for (JsonElement e : catalog.array("campaigns")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean applies(JsonObject campaign, State.Reservation r) {
        return r.award != 2 && r.passengers.size() >= campaign.get("minPassengers").getAsInt();
    }

    private Object campaigns(Service.Call c) {
        State.Reservation r = known(c, J.lng(c.data, "referenceNumber"));
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("campaigns")) {
            JsonObject o = e.getAsJsonObject();
            if (!applies(o, r)) continue;
            list.add(J.obj("CampaignListData", "campaignId", o.get("id").getAsLong(), "campaignName", c.text(o.get("name")),
                    "campaignDiscount", J.money(r.total * o.get("percent").getAsInt() / 100.0), "campaignText", c.text(o.get("text")),
                    "campaignCouponFlag", J.str(o, "coupon")));
        }
        if (list.isEmpty()) throw new Service.Refusal(msg(c, "Bu alım için kampanya yok.", "No campaign for this purchase."));
        return J.obj("CampaignListResponse", "campaignListData", list);
    }

    private Object campaignPrice(Service.Call c) {
        State.Reservation r = known(c, J.lng(c.data, "referenceNumber"));
        long id = J.lng(c.data, "campaignId");
        JsonObject o = campaign(id);
        if (id != 0 && (o == null || !applies(o, r))) {
            return J.obj("CampaignTotalPriceInfoResponse", "campaignTotalPriceInfo", J.obj("CampaignTotalPriceInfo", "campaignId", id,
                    "totalPrice", r.total, "payPrice", r.payPrice(), "discountPrice", r.discount, "currency", catalog.currency(),
                    "systemMessageData", J.message("1", msg(c, "Kampanya bu alıma uygulanamaz.", "The campaign does not apply to this purchase."))));
        }
        r.campaignId = id;
        r.discount = o == null ? 0 : J.money(r.total * o.get("percent").getAsInt() / 100.0);
        return J.obj("CampaignTotalPriceInfoResponse", "campaignTotalPriceInfo", J.obj("CampaignTotalPriceInfo", "campaignId", id,
                "discountCouponCode", J.str(c.data, "discountCouponCode"), "totalPrice", r.total, "discountPrice", r.discount,
                "payPrice", r.payPrice(), "currency", catalog.currency()));
    }

    // ---- payment -----------------------------------------------------------------------------

    /** The card programme whose prefix is the longest match of the card number. */
    private JsonObject cardProgramme(String digits) {
        JsonObject best = null;
        for (JsonElement e : catalog.array("cards")) {
            String prefix = J.str(e.getAsJsonObject(), "prefix");
            if (digits != null && digits.startsWith(prefix) && (best == null || prefix.length() > J.str(best, "prefix").length()))
                best = e.getAsJsonObject();
        }
        return best;
    }

    private Object cardInstallments(Service.Call c) {
        JsonObject card = cardProgramme(J.str(c.data, "ccsixdigit"));
        List<Object> list = J.list();
        if (card != null) {
            for (JsonElement n : card.getAsJsonArray("installments")) {
                list.add(J.obj("CreditCardListData", "name", J.str(card, "name"), "code", J.str(card, "code"),
                        "installment", n.getAsInt(), "bankName", c.text(card.get("bank"))));
            }
        }
        return J.obj("CCListResponse", "creditCardDataList", list);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private Map<String, Object> unpaid(String type, String message) {
        return J.obj(type, "paymentCompleteData", J.obj("PaymentCompleteData", "status", false, "flightNumber", "-",
                "systemMessageData", J.message("1", message)));
    }

    /** A paid reply carries its message too: the web wallet's screen reads it unconditionally (PROTOCOL.md, id 16). */
    private Map<String, Object> paid(Service.Call c, String type, State.Reservation r) {
        return J.obj(type, "paymentCompleteData", J.obj("PaymentCompleteData", "pnrNumber", r.pnr, "status", true,
                "flightNumber", r.out.get(0).flight.number, "systemMessageData", J.message("0", msg(c, "Ödeme alındı.", "The payment was received."))));
    }

    private String declined(Service.Call c) {
        return msg(c, "Ödeme onaylanmadı.", "The payment was not approved.");
    }

    private Object payByCard(Service.Call c) {
        State.Reservation r = known(c, J.lng(c.data, "referenceNumber"));
        if (r.pnr != null) return paid(c, "CCPayResponse", r);
        String number = J.str(c.data, "number", "").replaceAll("[^0-9]", "");
        JsonObject card = cardProgramme(number);
        String problem = null;
        if (J.blank(J.str(c.data, "checkName"))) problem = msg(c, "Kart sahibinin adını girin.", "Enter the card holder's name.");
        else if (number.length() != 16 || !luhn(number) || card == null) problem = msg(c, "Kart numarası geçersiz.", "The card number is invalid.");
        else if (!J.str(c.data, "cvv", "").matches("[0-9]{3}")) problem = msg(c, "Güvenlik kodu geçersiz.", "The security code is invalid.");
        else {
            int month = J.num(c.data, "month"), year = J.num(c.data, "year");
            if (year < 100) year += 2000;
            if (month < 1 || month > 12 || YearMonth.of(year, 1).plusMonths(month - 1).isBefore(YearMonth.now()))
                problem = msg(c, "Kartın son kullanma tarihi geçmiş veya geçersiz.", "The card has expired or its date is invalid.");
            else {
                boolean allowed = false;
                for (JsonElement n : card.getAsJsonArray("installments")) allowed |= n.getAsInt() == Math.max(1, J.num(c.data, "installment"));
                if (!allowed) problem = msg(c, "Bu kartla bu taksit seçilemez.", "This installment is not offered for this card.");
            }
        }
        if (problem == null && r.award == 2) {
            String card2 = J.str(c.data, "atlasmilesCardNumber");
            State.Account a = state.accounts.get(card2);
            if (a == null || a.points < r.points) problem = msg(c, "Yeterli miliniz yok.", "Not enough miles.");
            else r.milesCard = card2;
        }
        if (problem != null) return unpaid("CCPayResponse", problem);
        // The card is never charged here. Once the form checks pass,
        // ReplacementServer.paymentsPaid alone decides whether the reply is paid or declined,
        // whereas a live card payment is approved or refused by the card's bank.
        if (!ReplacementServer.paymentsPaid) return unpaid("CCPayResponse", declined(c));
        issue(r);
        return paid(c, "CCPayResponse", r);
    }

    /** Starts a wallet payment (13 for the app wallet, 15 for the web wallet): a token for the reservation, or its PNR when it is paid already. */
    private Object walletStart(Service.Call c, boolean web) {
        State.Reservation r = known(c, J.lng(c.data, "referenceNumber"));
        if (r.pnr != null) {
            return web ? J.obj("PaypalInitializeResponse", "paypalMessageData", J.obj("PaypalMessageData", "paymentStatus", "1",
                    "pnrNumber", r.pnr, "totalprice", r.payPrice(), "currency", catalog.currency()))
                    : J.obj("BkmExpressInitializeResponse", "bkmMessageData", J.obj("BKMMessageData", "pnrStatus", true, "pnrNumber", r.pnr));
        }
        // The token is made here by state.token with an EC- or BKM- prefix, and the action URLs
        // lead back to this server's own /wallet and /page paths, whereas a live wallet payment
        // gets its token and payment page from the wallet provider.
        String token = (web ? "EC-" : "BKM-") + state.token(17);
        state.walletTokens.put(token, r.reference);
        if (web) {
            state.walletPages.put(token, new String[]{J.str(c.data, "mobileSuccessURL"), J.str(c.data, "mobileCancelURL")});
            String action = c.base + "/wallet/paypal?token=";
            return J.obj("PaypalInitializeResponse", "paypalMessageData", J.obj("PaypalMessageData", "paymentStatus", "0",
                    "paypalToken", token, "paypalActionURL", action, "totalprice", r.payPrice(), "currency", catalog.currency(),
                    "mobileSuccessURL", J.str(c.data, "mobileSuccessURL"), "mobileCancelURL", J.str(c.data, "mobileCancelURL")));
        }
        return J.obj("BkmExpressInitializeResponse", "bkmMessageData", J.obj("BKMMessageData", "pnrStatus", false, "bkmToken", token,
                "bkmActionURL", c.base + "/wallet/bkm", "bkmMobileAppURL", c.base + "/page/wallet-app",
                "bkmMobileAppDownloadURL", c.base + "/page/wallet-app", "resultCode", "0", "resultMessage", ""));
    }

    private Object walletBkmCheck(Service.Call c) {
        Long reference = state.walletTokens.get(J.str(c.data, "bkmExpressToken"));
        // A known token counts as paid whenever ReplacementServer.paymentsPaid is set. No wallet
        // provider is asked whether the customer approved the payment, as a live check would.
        if (reference == null || !ReplacementServer.paymentsPaid) {
            Map<String, Object> reply = unpaid("BkmExpressCheckPaymentResponse", reference == null
                    ? msg(c, "Ödeme bulunamadı.", "Payment not found.") : declined(c));
            ((Map<String, Object>) reply.get("paymentCompleteData")).put("pnrNumber", "");
            return reply;
        }
        State.Reservation r = known(c, reference);
        if (r.pnr == null) issue(r);
        return paid(c, "BkmExpressCheckPaymentResponse", r);
    }

    private Object walletPaypalCheck(Service.Call c) {
        Long reference = state.walletTokens.get(J.str(c.data, "paypalToken"));
        if ("1".equals(J.str(c.data, "ppCancel"))) return unpaid("PaypalCheckPaymentResponse", msg(c, "Ödeme iptal edildi.", "The payment was cancelled."));
        // Any non-blank payerId is accepted with a known token. Nothing matches it against a
        // wallet provider's record, as a live check would.
        if (reference == null || J.blank(J.str(c.data, "payerId")))
            return unpaid("PaypalCheckPaymentResponse", msg(c, "Ödeme bulunamadı.", "Payment not found."));
        if (!ReplacementServer.paymentsPaid) return unpaid("PaypalCheckPaymentResponse", declined(c));
        State.Reservation r = known(c, reference);
        if (r.pnr == null) issue(r);
        return paid(c, "PaypalCheckPaymentResponse", r);
    }

    /** Tickets a paid reservation: a PNR, a ticket per passenger and a coupon per passenger and leg; award miles are spent. */
    private void issue(State.Reservation r) {
        State.Booking b = new State.Booking();
        b.pnr = state.newPnr();
        b.reservation = r;
        b.paid = r.payPrice();
        for (State.Passenger p : r.passengers) {
            String ticket = state.newTicketNumber();
            for (int way = 0; way < 2; way++) {
                List<State.Leg> legs = way == 0 ? r.out : r.back;
                Catalog.Fare fare = catalog.fare(way == 0 ? r.outClass : r.backClass);
                for (State.Leg l : legs) {
                    State.Coupon k = new State.Coupon();
                    k.checkinId = state.newCheckinId();
                    k.ticketNumber = ticket;
                    k.passenger = p;
                    k.leg = l;
                    k.classdesc = fare.classdesc;
                    k.cabin = fare.cabin;
                    b.coupons.add(k);
                }
            }
        }
        b.coupons.sort((x, y) -> Search.departure(x.leg).compareTo(Search.departure(y.leg)) != 0
                ? Search.departure(x.leg).compareTo(Search.departure(y.leg)) : x.leg.flight.number.compareTo(y.leg.flight.number));
        if (r.award == 2 && r.milesCard != null) state.accounts.get(r.milesCard).points -= r.points;
        r.pnr = b.pnr;
        state.bookings.put(b.pnr, b);
    }

    // ---- PNR and check-in ---------------------------------------------------------------------

    /** The booking of a PNR whose passengers include this surname, or null. */
    private State.Booking booking(String pnr, String lastName) {
        State.Booking b = state.bookings.get(J.fold(pnr));
        if (b == null) return null;
        for (State.Passenger p : b.reservation.passengers) if (p.lastName.equals(J.fold(lastName))) return b;
        return null;
    }

    private boolean open(State.Coupon k) {
        LocalDateTime now = LocalDateTime.now(), departs = Search.departure(k.leg);
        return now.isAfter(departs.minusHours(catalog.setting("checkinOpensHours")))
                && now.isBefore(departs.minusMinutes(catalog.setting("checkinClosesMinutes")));
    }

    private String notOpen(Service.Call c, State.Coupon k) {
        LocalDateTime opens = Search.departure(k.leg).minusHours(catalog.setting("checkinOpensHours"));
        String flight = k.leg.flight.number + " (" + Search.departure(k.leg).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")) + ")";
        if (LocalDateTime.now().isBefore(opens)) {
            String when = opens.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
            return msg(c, flight + ": check-in " + when + " itibarıyla açılır.", flight + ": check-in opens at " + when + ".");
        }
        return msg(c, flight + ": check-in kapandı.", flight + ": check-in has closed.");
    }

    private boolean needsApis(State.Coupon k) {
        return !k.apisDone && !(catalog.airports.get(k.leg.flight.from).domestic() && catalog.airports.get(k.leg.flight.to).domestic());
    }

    private static String flightCode(State.Leg l) {
        return l.flight.number + "-" + l.date;
    }

    private Map<String, Object> passengerData(Service.Call c, State.Booking b, State.Coupon k) {
        Catalog.Airport from = catalog.airports.get(k.leg.flight.from), to = catalog.airports.get(k.leg.flight.to);
        State.Passenger p = k.passenger;
        State.Account a = p.jetmilCardNo == null ? null : state.accounts.get(p.jetmilCardNo);
        String phone = (p.phoneArea == null ? "" : p.phoneArea) + (p.phoneNumber == null ? "" : p.phoneNumber);
        return J.obj("CIPassengerData", "checkinID", k.checkinId, "paxID", String.valueOf(p.paxId), "firstName", p.firstName,
                "lastName", p.lastName, "pnrNumber", b.pnr, "ticketNumber", k.ticketNumber, "flightCode", flightCode(k.leg),
                "flightNumber", k.leg.flight.number, "flightClass", catalog.fare(k.classdesc).code, "departureDate", k.leg.date,
                "departureTime", Search.time(k.leg.flight.departure), "arrivalTime", Search.time(k.leg.flight.departure + k.leg.flight.minutes),
                "seatNumber", k.seatRow == null ? "" : k.seatRow, "seatChar", k.seatChar == null ? "" : k.seatChar,
                "departureAirport", from.name, "arrivalAirport", to.name, "originCode", from.code, "originDesc", from.city(c.lang()),
                "destinationCode", to.code, "destinationDesc", to.city(c.lang()),
                "barcodeUrlStr", k.checkedIn ? c.base + "/img/barcode-" + k.checkinId + ".png" : null,
                "boardingBarcodeUrlStr", k.checkedIn ? c.base + "/page/boarding-" + k.checkinId : null,
                "ordphase", b.cancelled ? "CANCELLED" : k.checkedIn ? "CHECKEDIN" : "TICKETED",
                "flightMessage", "", "flightOpenForCheckin", !b.cancelled && open(k), "apisControlRequired", needsApis(k),
                "controlRequired", needsApis(k) ? "1" : "0", "printedBoardingCard", false, "boardingCardStatus", k.checkedIn ? 1 : 0,
                "isKvkkConfirm", k.checkedIn, "email", p.email, "phoneNumber", phone, "passengerType", p.type,
                "jetmilCardType", a == null ? null : a.cardType, "securityNumber", k.checkedIn ? b.coupons.indexOf(k) + 1 : 0);
    }

    private Object pnrInfo(Service.Call c) {
        State.Booking b = booking(J.str(c.data, "pnrNumber"), J.str(c.data, "lastName"));
        if (b == null) {
            String m = msg(c, "Bu PNR ve soyadı ile bilet bulunamadı.", "No ticket was found with this PNR and surname.");
            c.message = m;
            return J.obj("GetPnrInfoResponse", "passengerListData", J.obj("CIPassengerListData"), "systemMessageData", J.message("1", m));
        }
        List<Object> list = J.list();
        List<String> closed = new ArrayList<>();
        for (State.Coupon k : b.coupons) {
            list.add(passengerData(c, b, k));
            String why = b.cancelled || open(k) ? null : notOpen(c, k);
            if (why != null && !closed.contains(why)) closed.add(why);
        }
        // The message tells, for each flight not open for check-in, when it opens or that it has closed.
        c.message = String.join(" ", closed);
        return J.obj("GetPnrInfoResponse", "passengerListData", J.obj("CIPassengerListData", "passengers", list));
    }

    private State.Coupon coupon(Service.Call c, String checkinId) {
        for (State.Booking b : state.bookings.values()) {
            for (State.Coupon k : b.coupons) if (k.checkinId.equals(checkinId)) return k;
        }
        throw new Service.Refusal(msg(c, "Yolcu bulunamadı.", "Passenger not found."));
    }

    private State.Booking bookingOf(State.Coupon k) {
        for (State.Booking b : state.bookings.values()) if (b.coupons.contains(k)) return b;
        return null;
    }

    /** The seat a checked-in passenger of this leg holds, or null. */
    private State.Coupon holder(State.Leg leg, String row, String letter) {
        for (State.Booking b : state.bookings.values()) {
            if (b.cancelled) continue;
            for (State.Coupon k : b.coupons) {
                if (k.checkedIn && k.leg.date.equals(leg.date) && k.leg.flight.number.equals(leg.flight.number)
                        && row.equals(k.seatRow) && letter.equals(k.seatChar)) return k;
            }
        }
        return null;
    }

    private JsonObject plane(State.Leg l) {
        return catalog.content.getAsJsonObject("aircraft").getAsJsonObject(l.flight.aircraft);
    }

    private String cabinOfRow(State.Leg l, int row) {
        return row <= plane(l).get("businessRows").getAsInt() ? "BUS" : "ECO";
    }

    /** Rows of six seats (A-F): free, taken by a checked-in passenger, or not for this passenger's cabin. */
    private Object seatMap(Service.Call c) {
        State.Coupon k = coupon(c, J.str(c.data, "checkinID"));
        JsonObject plane = plane(k.leg);
        List<Object> seats = J.list();
        JsonArray exits = plane.getAsJsonArray("exitRows");
        for (int row = 1; row <= plane.get("rows").getAsInt(); row++) {
            boolean exit = false;
            for (JsonElement e : exits) exit |= e.getAsInt() == row;
            for (char letter = 'A'; letter <= 'F'; letter++) {
                State.Coupon taken = holder(k.leg, String.valueOf(row), String.valueOf(letter));
                int status = !cabinOfRow(k.leg, row).equals(k.cabin) ? 4 : taken != null && taken != k ? 1 : 0;
                seats.add(J.obj("AircraftSeatMapData", "seatNumber", row, "seatChar", String.valueOf(letter), "seatStatus", status, "exit", exit));
            }
        }
        return J.obj("SeatSelectionInfoResponse", "seatSelectionInfoData", J.obj("SeatSelectionInfoData", "aircraftType", k.leg.flight.aircraft,
                "aircraftName", c.text(plane.get("name")), "aircraftSeatMap", seats));
    }

    private Object checkIn(Service.Call c) {
        State.Coupon k;
        try {
            k = coupon(c, J.str(c.data, "checkinID"));
        } catch (Service.Refusal r) {
            return checkInRefused(r.getMessage());
        }
        State.Booking b = bookingOf(k);
        String problem = null;
        if (b.cancelled || !b.pnr.equals(J.fold(J.str(c.data, "pnrNumber"))) || !k.passenger.lastName.equals(J.fold(J.str(c.data, "lastName"))))
            problem = msg(c, "Bilet bilgileri uyuşmuyor.", "The ticket details do not match.");
        else if (!open(k)) problem = msg(c, "Bu uçuş için check-in açık değil.", "Check-in is not open for this flight.");
        else if (needsApis(k)) problem = msg(c, "Önce pasaport bilgilerini girin.", "Enter the passport details first.");
        if (problem != null) return checkInRefused(problem);
        if (!"INF".equals(k.passenger.type)) {
            int row = J.num(c.data, "seatNum");
            String letter = J.fold(J.str(c.data, "seatChar"));
            int rows = plane(k.leg).get("rows").getAsInt();
            if (row < 1 || letter.isEmpty()) {
                // No seat chosen: the first free seat of the passenger's cabin.
                row = 0;
                for (int r = 1; r <= rows && row == 0; r++) {
                    if (!cabinOfRow(k.leg, r).equals(k.cabin)) continue;
                    for (char l = 'A'; l <= 'F' && row == 0; l++) {
                        if (holder(k.leg, String.valueOf(r), String.valueOf(l)) == null) {
                            row = r;
                            letter = String.valueOf(l);
                        }
                    }
                }
            }
            State.Coupon taken = row < 1 ? null : holder(k.leg, String.valueOf(row), letter);
            if (row < 1 || row > rows || !letter.matches("[A-F]") || !cabinOfRow(k.leg, row).equals(k.cabin) || (taken != null && taken != k))
                return checkInRefused(msg(c, "Bu koltuk seçilemez.", "This seat cannot be chosen."));
            k.seatRow = String.valueOf(row);
            k.seatChar = letter;
        }
        k.checkedIn = true;
        List<Object> list = J.list();
        for (State.Coupon other : b.coupons) {
            if (other.checkedIn && other.leg == k.leg) list.add(passengerData(c, b, other));
        }
        return J.obj("DoCheckinResponse", "passengerListData", J.obj("CIPassengerListData", "passengers", list));
    }

    private Map<String, Object> checkInRefused(String message) {
        return J.obj("DoCheckinResponse", "passengerListData", J.obj("CIPassengerListData"), "systemMessageData", J.message("1", message));
    }

    /** Passport details for an international leg: every field filled, dates real, the passport valid on the day of the flight. */
    private Object apis(Service.Call c) {
        State.Coupon k = coupon(c, J.str(c.data, "checkinID"));
        java.time.format.DateTimeFormatter dmy = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate born = null, expires = null;
        try {
            born = LocalDate.parse(J.str(c.data, "birthdate", ""), dmy);
            expires = LocalDate.parse(J.str(c.data, "expire", ""), dmy);
        } catch (RuntimeException ignored) {
        }
        boolean ok = born != null && expires != null && !expires.isBefore(LocalDate.parse(k.leg.date, Search.DAY));
        for (String field : new String[]{"passengerName", "passengerSurName", "passengerGender", "passportNumber", "passengerNationality", "documentType", "issuedBy"}) {
            ok &= !J.blank(J.str(c.data, field));
        }
        ok &= J.fold(J.str(c.data, "passengerSurName")).equals(k.passenger.lastName);
        if (ok) {
            for (State.Coupon same : bookingOf(k).coupons) {
                if (same.passenger == k.passenger) {
                    same.apisDone = true;
                    same.apis = c.data;
                }
            }
        } else {
            c.message = msg(c, "Pasaport bilgileri eksik veya geçersiz.", "The passport details are missing or invalid.");
        }
        return J.obj("SetPassengerApisResponse", "setPassengerApisReturn", ok);
    }

    // ---- cancelling, SMS and mail ------------------------------------------------------------

    /** Why a booking cannot be cancelled, or null. */
    private String uncancellable(Service.Call c, State.Booking b) {
        if (b == null) return msg(c, "Bu PNR ve soyadı ile bilet bulunamadı.", "No ticket was found with this PNR and surname.");
        if (b.cancelled) return msg(c, "Bu bilet zaten iptal edilmiş.", "This ticket is already cancelled.");
        for (State.Coupon k : b.coupons) {
            if (k.checkedIn) return msg(c, "Check-in yapılmış bilet iptal edilemez.", "A ticket with a check-in cannot be cancelled.");
            if (Search.departure(k.leg).isBefore(LocalDateTime.now())) return msg(c, "Uçuşu başlamış bilet iptal edilemez.", "A ticket whose journey has begun cannot be cancelled.");
        }
        return null;
    }

    /** {paid, penalty, fee, refund}: each fare keeps the share of its base fare its rules do not refund; taxes come back. */
    private double[] refund(State.Booking b) {
        State.Reservation r = b.reservation;
        double penalty = 0;
        for (State.Passenger p : r.passengers) {
            for (int way = 0; way < 2; way++) {
                List<State.Leg> legs = way == 0 ? r.out : r.back;
                if (legs.isEmpty()) continue;
                Catalog.Fare fare = catalog.fare(way == 0 ? r.outClass : r.backClass);
                double base = r.award == 2 && !"INF".equals(p.type) ? 0 : search.unitPrice(legs, fare, p.type)[0];
                penalty += base * (100 - fare.refundPercent) / 100.0;
            }
        }
        penalty = J.money(penalty * (r.total == 0 ? 1 : b.paid / r.total));
        double fee = Math.min(catalog.setting("cancelServiceFee"), J.money(b.paid - penalty));
        return new double[]{b.paid, penalty, fee, J.money(Math.max(0, b.paid - penalty - fee))};
    }

    private Object cancelPrice(Service.Call c) {
        State.Booking b = booking(J.str(c.data, "pnrNumber"), J.str(c.data, "lastName"));
        String problem = uncancellable(c, b);
        if (problem != null) {
            return J.obj("CancelPnrPriceResponse", "cancelPnrPrice", J.obj("CancelPnrPriceData", "totalFlightPrice", 0.0,
                    "currency", catalog.currency(), "systemMessageData", J.message("1", problem)));
        }
        double[] m = refund(b);
        return J.obj("CancelPnrPriceResponse", "cancelPnrPrice", J.obj("CancelPnrPriceData", "totalFlightPrice", m[0],
                "totalPenaltyPrice", m[1], "totalServiceFee", m[2], "totalBackPrice", m[3], "currency", catalog.currency()));
    }

    private Object cancel(Service.Call c) {
        State.Booking b = booking(J.str(c.data, "pnrNumber"), J.str(c.data, "lastName"));
        String problem = uncancellable(c, b);
        if (problem != null) throw new Service.Refusal(problem);
        b.cancelled = true;
        State.Reservation r = b.reservation;
        if (r.award == 2 && r.milesCard != null) state.accounts.get(r.milesCard).points += r.points;
        return J.obj("CancelPnrResponse", "cancelPnr", J.obj("CancelPnrData", "status", true));
    }

    /** Sends the boarding cards of a PNR by SMS: only for a PNR with a check-in and a plausible phone number. */
    private Object sendSms(Service.Call c) {
        State.Booking b = state.bookings.get(J.fold(J.str(c.data, "pnrNumber")));
        String phone = J.str(c.data, "countryArea", "") + J.str(c.data, "mobileArea", "") + J.str(c.data, "mobilePhone", "");
        boolean ok = b != null && !b.cancelled && b.coupons.stream().anyMatch(k -> k.checkedIn) && phone.replaceAll("[^0-9]", "").length() >= 10;
        // The SMS is only recorded in state.sentSms as the PNR and the number. No message is sent,
        // unlike a live service, which delivers the boarding cards to the phone.
        if (ok) state.sentSms.add(b.pnr + " " + phone);
        return J.obj("SendSmsResponse", "sendSms", J.obj("SendSmsData", "status", ok));
    }

    private Object sendMail(Service.Call c) {
        State.Booking b = state.bookings.get(J.fold(J.str(c.data, "pnrNumber")));
        String email = J.str(c.data, "email", "").trim();
        boolean ok = b != null && !b.cancelled && b.coupons.stream().anyMatch(k -> k.checkedIn) && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        // The mail is likewise only recorded in state.sentMail as the PNR and the address, and
        // nothing is mailed.
        if (ok) state.sentMail.add(b.pnr + " " + email);
        return J.obj("SendMailResponse", "sendMail", J.obj("SendMailData", "status", ok));
    }
}
