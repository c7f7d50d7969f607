// Replacement backend: the miles programme (ids 8, 62, 64, 67): member look-up, login by card number and password, missing-miles claims against the member's flights, card types.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class Loyalty {

    private final Service service;
    private final Catalog catalog;
    private final State state;

    Loyalty(Service service) {
        this.service = service;
        this.catalog = service.catalog;
        this.state = service.state;
    }

    void register() {
        service.on(8, this::info);
        service.on(64, this::login);
        service.on(62, this::claim);
        service.on(67, this::cardTypes);
    }

    private static String msg(Service.Call c, String tr, String en) {
        return Search.msg(c, tr, en);
    }

    private Object info(Service.Call c) {
        State.Account a = state.accounts.get(J.str(c.data, "jetmilnumber", "").trim());
        if (a == null) {
            return J.obj("JetmilInfoResponse", "jetmilInfoData", J.obj("JetmilInfoData", "systemMessageData",
                    J.message("1", msg(c, "Bu kart numarasıyla üye bulunamadı.", "No member has this card number."))));
        }
        LocalDate born = Search.date(a.birthdate);
        return J.obj("JetmilInfoResponse", "jetmilInfoData", J.obj("JetmilInfoData", "jetmilCardNumber", a.card, "firstName", a.firstName,
                "lastName", a.lastName, "email", a.email, "gender", a.gender, "birthdate", a.birthdate, "identityNumber", a.identityNumber,
                "companyName", a.company, "age", born == null ? null : String.valueOf(ChronoUnit.YEARS.between(born, LocalDate.now())),
                "addressCountry", a.country, "addressCity", a.city, "addressDisctrict", a.district));
    }

    private Object login(Service.Call c) {
        String card = J.str(c.data, "jetmilCardNumber", "").trim();
        if (card.isEmpty()) card = J.str(c.data, "jetmilUsername", "").trim();
        State.Account a = state.accounts.get(card);
        if (a == null || !a.password.equals(J.str(c.data, "jetmilPassword"))) {
            return J.obj("JetmilUserLoginResponse", "jetmilUserLoginData", J.obj("JetmilUserLoginData", "jetmilCardNumber", "",
                    "systemMessageData", J.message("1", msg(c, "Kart numarası veya şifre yanlış.", "The card number or password is wrong."))));
        }
        return J.obj("JetmilUserLoginResponse", "jetmilUserLoginData", J.obj("JetmilUserLoginData", "jetmilCardNumber", a.card,
                "jetmilUserName", a.card, "jetmilTotalPoint", String.valueOf(a.points), "jetmilDeletePoint", String.valueOf(a.expiring),
                "jetmilMemberFirstName", a.firstName, "jetmilMemberLastName", a.lastName, "jetmilCardType", a.cardType,
                "jetmilImageUrl", c.base + "/img/card-" + a.cardType.toLowerCase().replace(' ', '-') + ".png"));
    }

    /**
     * Miles for a flight the member flew and was not credited for: one of the member's flights, or a coupon in the
     * member's name on a booking made here, matching the PNR, flight number, route and (when sent) the date.
     */
    private Object claim(Service.Call c) {
        State.Account a = state.accounts.get(J.str(c.data, "CardNumber", "").trim());
        String pnr = J.fold(J.str(c.data, "PnrNumber")), flight = J.fold(J.str(c.data, "FlightNumber")).replace(" ", "");
        String from = J.fold(J.str(c.data, "FromCode")), to = J.fold(J.str(c.data, "ToCode"));
        LocalDate day = Search.date(J.str(c.data, "DepDate"));
        State.Flown flown = null;
        boolean notYet = false;
        if (a != null) {
            for (State.Flown f : a.flights) {
                if (f.pnr.equals(pnr) && f.flight.equals(flight) && f.from.equals(from) && f.to.equals(to)
                        && (day == null || f.date.equals(day.format(Search.DAY)))) flown = f;
            }
            State.Booking b = state.bookings.get(pnr);
            for (State.Coupon k : b == null || b.cancelled ? List.<State.Coupon>of() : b.coupons) {
                if (k.leg.flight.number.equals(flight) && k.leg.flight.from.equals(from) && k.leg.flight.to.equals(to)
                        && (day == null || k.leg.date.equals(day.format(Search.DAY)))
                        && k.passenger.lastName.equals(J.fold(a.lastName)) && k.passenger.firstName.equals(J.fold(a.firstName))) {
                    flown = new State.Flown();
                    flown.pnr = pnr;
                    flown.flight = flight;
                    flown.from = from;
                    flown.to = to;
                    flown.date = k.leg.date;
                    flown.cabin = k.cabin;
                    notYet = Search.arrival(k.leg).isAfter(LocalDateTime.now());
                }
            }
        }
        String problem = a == null ? msg(c, "Üye bulunamadı.", "Member not found.")
                : flown == null ? msg(c, "Bu bilgilerle üyeye ait bir uçuş bulunamadı.", "No flight of this member matches these details.")
                : notYet ? msg(c, "Uçuş henüz gerçekleşmedi.", "The flight has not taken place yet.")
                : a.claimed.contains(pnr + flight) ? msg(c, "Bu uçuşun milleri zaten eklendi.", "The miles of this flight were already credited.") : null;
        if (problem != null) {
            return J.obj("AddMissingFlightInfoResponse", "MissingFlightData", J.obj("GeneralFlightData", "status", false,
                    "systemMessageData", J.message("1", problem)));
        }
        double km = catalog.distance(from, to) * catalog.setting("earnedPointsPerKm");
        a.points += (int) Math.round("BUS".equals(flown.cabin) ? km * catalog.setting("businessPointsFactor") : km);
        a.claimed.add(pnr + flight);
        return J.obj("AddMissingFlightInfoResponse", "MissingFlightData", J.obj("GeneralFlightData", "status", true));
    }

    private Object cardTypes(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("cardTypes")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("JetmilCardTypeData", "cardTitle", c.text(o.get("title")), "cardDescription", c.text(o.get("description")),
                    "cardDetailDescription", c.text(o.get("detail")), "cardImageUrl", c.url(J.str(o, "image"))));
        }
        return J.obj("JetmilCardTypeResponse", "jetmilCardTypeData", list);
    }
}
