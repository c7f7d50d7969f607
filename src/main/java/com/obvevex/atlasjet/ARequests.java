/*
 * Builds TRequest objects by pairing an integer type code from the nested Types class with
 * optional request data. Most factories fill one request model from their arguments, put it as the
 * only element of a new ArrayList, and pass that list with the code. A few forward a list the
 * caller built, and the rest give the code alone. Every member is static and the only fields are
 * final constants, so the factories share no state and can be called in any order.
 */
package com.obvevex.atlasjet;

import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.CancelPnrRequest;
import com.obvevex.data.AddMissingFlightInfoRequest;
import com.obvevex.data.AddPassengerRequest;
import com.obvevex.data.AirportFlightRequest;
import com.obvevex.data.AvailabilityRequest;
import com.obvevex.data.BkmExpressCheckPaymentRequest;
import com.obvevex.data.BkmExpressInitializeRequest;
import com.obvevex.data.CCListRequest;
import com.obvevex.data.CCPayRequest;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.CampaignListRequest;
import com.obvevex.data.CampaignTotalPriceInfoRequest;
import com.obvevex.data.CancelPnrPriceRequest;
import com.obvevex.data.DeleteMyFlightsRequest;
import com.obvevex.data.DoCheckinRequest;
import com.obvevex.data.FaresRequest;
import com.obvevex.data.FlyAndBusRequest;
import com.obvevex.data.GetMyFlightsRequest;
import com.obvevex.data.GetPnrInfoRequest;
import com.obvevex.data.GetWeatherRequest;
import com.obvevex.data.InsertMyFlightsRequest;
import com.obvevex.data.JetmilAvailabilityRequest;
import com.obvevex.data.JetmilInfoRequest;
import com.obvevex.data.JetmilUserLoginRequest;
import com.obvevex.data.PassengerData;
import com.obvevex.data.PassengerTypeValidationRequest;
import com.obvevex.data.PaypalCheckPaymentRequest;
import com.obvevex.data.PaypalInitializeRequest;
import com.obvevex.data.SeatSelectionInfoRequest;
import com.obvevex.data.SendMailRequest;
import com.obvevex.data.SendNotificationTokenRequest;
import com.obvevex.data.SendSmsRequest;
import com.obvevex.data.SetPassengerApisRequest;
import com.peldalix.torc.network.model.base.TRequest;

import java.util.ArrayList;

/**
 * The Types constants are the numbers each TRequest is built with, and no two of them share a
 * value. A code therefore names exactly one request kind, and a new code must use a number not
 * already listed.
 */
public class ARequests {


    ////////////////////////////////  TYPES ////////////////////////////////
    public static class Types {


        ////////////////////////////////    SECTION:HOME    ////////////////////////////////
        public static final int AIRPORT_LIST = 2;

        /**
         * Values are grouped by section rather than sorted, and numbers such as 11 and 17 are not
         * assigned in this class.
         */
        public static final int DEP_ARR_AIRPORTS_LIST = 18;
        public static final int DEP_ARR_AIRPORTS_TO_LIST = 19;
        public static final int GET_FLY_AND_PLACE = 61;
        public static final int GET_FLY_AND_BUS_LIST = 60;
        public static final int AIRPORT_FLIGHT = 20;

        public static final int TO_AIRPORT_LIST = 3;
        public static final int AVAILABILITY = 4;
        public static final int FARES = 5;
        public static final int JETMIL_AVAILABILITY = 65;

        ////////////////////////////////    SECTION:BUY TICKET  ////////////////////////////////
        public static final int PASSENGER_TYPE_LIST = 7;
        public static final int ADD_PASSENGER = 6;
        public static final int JETMIL_INFO = 8;
        public static final int CC_LIST = 9;
        /**
         * Both passenger-type validation factories use this code, whichever object their counts
         * come from.
         */
        public static final int PASSENGER_TYPE_VALIDATION = 10;
        public static final int PAYMENT_BKMEXPRESS_INITIALIZE = 13;
        public static final int PAYMENT_BKMEXPRESS_CHECK_PAYMENT = 14;
        public static final int PAYMENT_PAYPAL_INITIALIZE = 15;
        public static final int PAYMENT_PAYPAL_CHECK_PAYMENT = 16;
        public static final int CC_PAY = 12;
        /**
         * This is the only negative code; every other constant is positive.
         */
        public static final int CYRPT_CREDIT_CARD = -1;


        ////////////////////////////////    SECTION:CHECK IN    ////////////////////////////////
        public static final int CHECKIN_INFO = 1;
        public static final int GET_PNR_INFO = 50;
        public static final int MY_FLIGHTS = 72;
        public static final int ATLASMILES_LOGIN = 64;
        public static final int SEAT_SELECTION_INFO = 51;
        public static final int DO_CHECKIN = 52;
        public static final int CANCEL_TICKET_PRICE_INFO = 54;
        public static final int KIOSK_SMS = 56;
        public static final int SEND_MAIL = 57;


        ////////////////////////////////    SECTION:MENU    ////////////////////////////////
        public static final int ATLASMILES_DEMAND_MILES = 62;
        public static final int JETMIL_CARD_TYPE_LIST = 67;
        public static final int CANCEL_TICKET = 55;
        public static final int GET_CONTRACT = 31;
        public static final int GET_ALERTS = 30;
        public static final int GET_NATIONALITIES_COMMAND = 66;
        public static final int GET_DOCUMENT = 78;
        public static final int GET_NATIONALITY = 77;
        public static final int GET_FAQ_DATA = 73;


        ////////////////////////////////    SECTION:MY FLIGHT    ////////////////////////////////
        public static final int INSERT_MY_FLIGHTS = 69;
        public static final int GET_MY_FLIGHTS = 70;
        public static final int DELETE_FLIGHT = 71;

        ////////////////////////////////    SECTION:CAMPAIGNS & NOTIFICATIONS    ////////////////////////////////
        public static final int GET_CAMPAIGN_LIST = 74;
        public static final int SEND_NOTIFICATION_TOKEN = 75;

        ////////////////////////////////    SECTION:ECHECK IN   ////////////////////////////////
        public static final int SET_PASSENGER_APIS = 76;

        ////////////////////////////////    SECTION:CAMPAIGN-OPPORTUNITIES   ////////////////////////////////
        public static final int CAMPAIGN_TOTAL_PRICE_INFO_REQUEST = 79;

        ////////////////////////////////    SECTION:ANNOUNCEMENT   ////////////////////////////////
        public static final int GET_ANNOUNCEMENTS = 80;

        ////////////////////////////////    SECTION:BANNER   ////////////////////////////////
        public static final int GET_BANNERS_BY_POSITION = 81;

        ////////////////////////////////    SECTION:WEATHER SERVICE   ////////////////////////////////
        public static final int GET_WEATHER_SERVICE = 82;
    }


    ////////////////////////////////     SECTION:HOME     ////////////////////////////////


    public static TRequest getDepartureArrivalList(String airportCode, String airportToCode, String direction) {

        // The three strings are copied into one AirportFlightRequest, and direction is not checked
        // here.
        AirportFlightRequest afr = new AirportFlightRequest();

        afr.airportCode = airportCode;
        afr.airportToCode = airportToCode;
        afr.direction = direction;

        // The model becomes the sole element of the data list, the same one-item wrapping that
        // most factories below use.
        ArrayList<Object> data = new ArrayList<>();
        data.add(afr);

        return new TRequest(Types.AIRPORT_FLIGHT, data);
    }

    public static TRequest getAirportsListReq() {
        // No payload: the one-argument constructor is given only the type code.
        return new TRequest(Types.AIRPORT_LIST);
    }

    public static TRequest getToAirportsListReq(ArrayList<Object> data) {
        // The caller's list is passed straight through as the data, so its contents and order are
        // set entirely by the caller.
        return new TRequest(Types.TO_AIRPORT_LIST, data);
    }

    public static TRequest getAvailabilityReq(AvailabilityRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.AVAILABILITY, data);
    }

    /**
     * This uses the same wrapping as getAvailabilityReq but its own model and code 65, so the two
     * availability requests are separate kinds.
     */
    public static TRequest getJetmilAvailabilityReq(JetmilAvailabilityRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.JETMIL_AVAILABILITY, data);
    }

    public static TRequest getFaresReq(FaresRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.FARES, data);
    }

    ////////////////////////////////  SECTION:BUY TICKET  ////////////////////////////////


    public static TRequest getPassengerDataListReq(ArrayList<Object> data) {
        // Like getToAirportsListReq, this forwards a caller-built list unchanged.
        return new TRequest(Types.PASSENGER_TYPE_LIST, data);
    }

    public static TRequest getPassengerTypeValidationReq(BuyTicketData buyTicketData) {

        PassengerTypeValidationRequest request = new PassengerTypeValidationRequest();

        // Each of the seven PassengerType counts goes into its own field. A type added to
        // BuyTicketData.PassengerType is not included unless a matching line is added here.
        request.adult = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
        request.child = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
        request.inf = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
        request.ogr = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
        request.sc = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        request.tsk = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
        request.yp = buyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PASSENGER_TYPE_VALIDATION, data);
    }

    /**
     * This mirrors getPassengerTypeValidationReq but reads the counts from AtlasMilesData. Both
     * produce the same request shape under PASSENGER_TYPE_VALIDATION, so keep the two in step when
     * the model changes.
     */
    public static TRequest getPassengerTypeValidationAtlasMilesReq(AtlasMilesData atlasMilesData) {

        PassengerTypeValidationRequest request = new PassengerTypeValidationRequest();

        request.adult = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.ADULT);
        request.child = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.CHILD);
        request.inf = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.INF);
        request.ogr = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.OGR);
        request.sc = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.SC);
        request.tsk = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.TSK);
        request.yp = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.YP);

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PASSENGER_TYPE_VALIDATION, data);
    }

    /**
     * Departure and return voyage codes and classes, direction and the passenger list are copied
     * as given. isAwardTicket is an int flag, not a boolean, and is passed through unchanged.
     */
    public static TRequest getAddPassengerReq(
            String direction,
            String depvoyagecode,
            String depclass,
            String retvoyagecode,
            String retclass,
            ArrayList<PassengerData> passengers,
            int isAwardTicket) {

        ArrayList<Object> data = new ArrayList<>();
        AddPassengerRequest request = new AddPassengerRequest();

        request.direction = direction;
        request.depvoyagecode = depvoyagecode;
        request.depclass = depclass;
        request.retvoyagecode = retvoyagecode;
        request.retclass = retclass;
        request.passengers = passengers;
        request.isAwardTicket = isAwardTicket;

        data.add(request);

        return new TRequest(Types.ADD_PASSENGER, data);
    }

    /**
     * Unlike the other factories, this name starts with a capital letter. It wraps the caller's
     * model unchanged under code 76.
     */
    public static TRequest SetPassengerApis(SetPassengerApisRequest setPassengerApisRequest) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(setPassengerApisRequest);

        return new TRequest(Types.SET_PASSENGER_APIS, data);
    }

    /**
     * Each payment provider here has a pair of factories, initialize and check-payment, under
     * codes 13 to 16. Each factory wraps the caller's model unchanged.
     */
    public static TRequest getBKMExpressInitializeReq(BkmExpressInitializeRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PAYMENT_BKMEXPRESS_INITIALIZE, data);
    }

    public static TRequest getBKMExpressCheckPaymentReq(BkmExpressCheckPaymentRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PAYMENT_BKMEXPRESS_CHECK_PAYMENT, data);
    }

    public static TRequest getPaypalInitializeReq(PaypalInitializeRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PAYMENT_PAYPAL_INITIALIZE, data);
    }

    public static TRequest getPaypalCheckPaymentReq(PaypalCheckPaymentRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.PAYMENT_PAYPAL_CHECK_PAYMENT, data);
    }

    /**
     * Card listing and card payment use codes 9 and 12 and wrap the caller's model unchanged.
     */
    public static TRequest getCCListRequestReq(CCListRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.CC_LIST, data);
    }

    public static TRequest getCCPayReq(CCPayRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.CC_PAY, data);
    }

    ////////////////////////////////    SECTION:CHECK IN    ////////////////////////////////


    public static TRequest getCheckinInfoReq() {
        // Check-in info needs no payload, so only the code is given.
        return new TRequest(Types.CHECKIN_INFO);
    }

    /**
     * The booking is identified by PNR number and last name together.
     */
    public static TRequest getPnrInfoReq(String pnrNumber, String lastName) {

        ArrayList<Object> data = new ArrayList<>();

        GetPnrInfoRequest request = new GetPnrInfoRequest();

        request.pnrNumber = pnrNumber;
        request.lastName = lastName;

        data.add(request);

        return new TRequest(Types.GET_PNR_INFO, data);
    }

    /**
     * This builds the same GetPnrInfoRequest as getPnrInfoReq but tags it MY_FLIGHTS (72) instead
     * of GET_PNR_INFO (50). Only the code tells the two lookups apart.
     */
    public static TRequest getPnrInfoMyFlightsReq(String pnrNumber, String lastName) {

        ArrayList<Object> data = new ArrayList<>();

        GetPnrInfoRequest request = new GetPnrInfoRequest();
        request.pnrNumber = pnrNumber;
        request.lastName = lastName;

        data.add(request);

        return new TRequest(Types.MY_FLIGHTS, data);
    }

    public static TRequest getAtlasMilesLoginReq(String jetmilCardNumber, String jetmilPassword) {

        ArrayList<Object> data = new ArrayList<>();
        JetmilUserLoginRequest jetmilUserLoginRequest = new JetmilUserLoginRequest();

        jetmilUserLoginRequest.jetmilCardNumber = jetmilCardNumber;
        jetmilUserLoginRequest.jetmilPassword = jetmilPassword;
        // Only the card number and password come from the caller; the username field is always
        // filled with an empty string.
        jetmilUserLoginRequest.jetmilUsername = "";

        data.add(jetmilUserLoginRequest);

        return new TRequest(Types.ATLASMILES_LOGIN, data);
    }

    /**
     * The price query and the cancellation itself take the same PNR number and last name. They use
     * different models and codes (54 and 55), so they are separate calls.
     */
    public static TRequest getCancelTicketPriceInfo(String pnrNumber, String lastName) {


        CancelPnrPriceRequest cancelPnrPriceRequest = new CancelPnrPriceRequest();

        cancelPnrPriceRequest.pnrNumber = pnrNumber;
        cancelPnrPriceRequest.lastName = lastName;

        ArrayList<Object> data = new ArrayList<>();
        data.add(cancelPnrPriceRequest);

        return new TRequest(Types.CANCEL_TICKET_PRICE_INFO, data);
    }

    public static TRequest getCancelTicket(String pnrNumber, String lastName) {

        CancelPnrRequest cancelPnrRequest = new CancelPnrRequest();

        cancelPnrRequest.pnrNumber = pnrNumber;
        cancelPnrRequest.lastName = lastName;


        ArrayList<Object> data = new ArrayList<>();
        data.add(cancelPnrRequest);

        return new TRequest(Types.CANCEL_TICKET, data);


    }

    public static TRequest getSeatSelectionInfo(String checkinID, String flightCode) {

        ArrayList<Object> data = new ArrayList<>();
        SeatSelectionInfoRequest seatSelectionInfoRequest = new SeatSelectionInfoRequest();

        // Seat selection info is keyed by the check-in ID and flight code together.
        seatSelectionInfoRequest.checkinID = checkinID;
        seatSelectionInfoRequest.flightCode = flightCode;

        data.add(seatSelectionInfoRequest);

        return new TRequest(Types.SEAT_SELECTION_INFO, data);
    }

    public static TRequest doCheckin(CIPassengerData passenger, int seatNum, String seatChar, String identityNumber) {

        ArrayList<Object> data = new ArrayList<>();
        DoCheckinRequest doCheckinRequest = new DoCheckinRequest();

        // Names, check-in ID, flight code and PNR number are copied from the passenger. Seat
        // number, seat letter and identity number come from the arguments, so the passenger object
        // does not need to hold the chosen seat.
        doCheckinRequest.firstName = passenger.firstName;
        doCheckinRequest.lastName = passenger.lastName;
        doCheckinRequest.checkinID = passenger.checkinID;
        doCheckinRequest.flightCode = passenger.flightCode;
        doCheckinRequest.pnrNumber = passenger.pnrNumber;
        doCheckinRequest.seatNum = seatNum;
        doCheckinRequest.seatChar = seatChar;
        doCheckinRequest.identityNumber = identityNumber;

        // The boolean isKvkkConfirm becomes the int popdApprove: true gives 1 and false gives 0.
        if (passenger.isKvkkConfirm) {
            doCheckinRequest.popdApprove = 1;
        } else {
            doCheckinRequest.popdApprove = 0;

        }

        data.add(doCheckinRequest);

        return new TRequest(Types.DO_CHECKIN, data);
    }

    /**
     * This factory and the next two give only a type code, with no data list.
     */
    public static TRequest getNationalitiesCommand() {
        return new TRequest(Types.GET_NATIONALITIES_COMMAND);
    }

    public static TRequest getNationality() {
        return new TRequest(Types.GET_NATIONALITY);
    }

    public static TRequest getBannersByPosition() {
        return new TRequest(Types.GET_BANNERS_BY_POSITION);
    }

    public static TRequest getWeatherRequest(String latitude, String longitude) {
        // Latitude and longitude go in as strings through the model's constructor rather than by
        // field assignment.
        GetWeatherRequest request = new GetWeatherRequest(latitude, longitude);

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.GET_WEATHER_SERVICE, data);
    }

    public static TRequest getDocument() {
        return new TRequest(Types.GET_DOCUMENT);
    }

    /**
     * This model's fields are capitalized, unlike most others here. The request is tagged
     * ATLASMILES_DEMAND_MILES (62).
     */
    public static TRequest getMissingFlightInfo(String fromCode, String toCode, String depDate, String pnrNumber, String flightNumber, String cardNumber) {

        AddMissingFlightInfoRequest addMissingFlightInfoRequest = new AddMissingFlightInfoRequest();

        // All six values are strings, including the departure date, so the caller decides its
        // format.
        addMissingFlightInfoRequest.FromCode = fromCode;
        addMissingFlightInfoRequest.ToCode = toCode;
        addMissingFlightInfoRequest.DepDate = depDate;
        addMissingFlightInfoRequest.PnrNumber = pnrNumber;
        addMissingFlightInfoRequest.FlightNumber = flightNumber;
        addMissingFlightInfoRequest.CardNumber = cardNumber;

        ArrayList<Object> data = new ArrayList<>();
        data.add(addMissingFlightInfoRequest);
        return new TRequest(Types.ATLASMILES_DEMAND_MILES, data);

    }
    /**
     * The oreder argument fills the order field. The phone number is given in three parts: country
     * area, mobile area and number.
     */
    public static TRequest getSendSmsRequest(String pnrNumber, int oreder, String countryArea, String mobileArea,String mobilePhone) {

        SendSmsRequest sendSmsRequest = new SendSmsRequest();

        sendSmsRequest.pnrNumber = pnrNumber;
        sendSmsRequest.order = oreder;
        sendSmsRequest.countryArea = countryArea;
        sendSmsRequest.mobileArea = mobileArea;
        sendSmsRequest.mobilePhone = mobilePhone;

        ArrayList<Object> data = new ArrayList<>();
        data.add(sendSmsRequest);
        return new TRequest(Types.KIOSK_SMS, data);

    }
    /**
     * This takes the same PNR number and order as the SMS request, with an email address in place
     * of the phone parts, under SEND_MAIL (57).
     */
    public static TRequest getSendMailRequest(String pnrNumber, int oreder, String email) {

        SendMailRequest sendMailRequest = new SendMailRequest();

        sendMailRequest.pnrNumber = pnrNumber;
        sendMailRequest.order = oreder;
        sendMailRequest.email = email;

        ArrayList<Object> data = new ArrayList<>();
        data.add(sendMailRequest);
        return new TRequest(Types.SEND_MAIL, data);

    }

    ////////////////////////////////    SECTION:ATLASPIN    ////////////////////////////////


    public static TRequest getJetmilInfoRequest(String jetmilnumber) {

        ArrayList<Object> data = new ArrayList<>();

        JetmilInfoRequest jetmilInfoRequest = new JetmilInfoRequest();
        // The info is requested by the card number alone.
        jetmilInfoRequest.jetmilnumber = jetmilnumber;

        data.add(jetmilInfoRequest);

        return new TRequest(Types.JETMIL_INFO, data);
    }

    public static TRequest getAtlasMilesCardList() {
        // The card type list needs no payload.
        return new TRequest(Types.JETMIL_CARD_TYPE_LIST);
    }


    ////////////////////////////////    SECTION:MENU    ////////////////////////////////
    public static TRequest getContractRequest() {
        // This passes null as the data explicitly, where other payload-free factories use the
        // one-argument constructor. getAlerts and getFlyAndBusPlaceList do the same.
        return new TRequest(Types.GET_CONTRACT, null);
    }

    public static TRequest getAlerts() {
        return new TRequest(Types.GET_ALERTS, null);
    }

    public static TRequest getFlyAndBusList(String placeId) {

        FlyAndBusRequest flyAndBusRequest = new FlyAndBusRequest();
        // The list is requested for a single place ID.
        flyAndBusRequest.placeId = placeId;

        ArrayList<Object> data = new ArrayList<>();
        data.add(flyAndBusRequest);

        return new TRequest(Types.GET_FLY_AND_BUS_LIST, data);
    }

    public static TRequest getFlyAndBusPlaceList() {
        return new TRequest(Types.GET_FLY_AND_PLACE, null);
    }

    ////////////////////////////////    SECTION:MY FLIGHTS    ////////////////////////////////
    public static TRequest getFaqData() {
        // This sits under the my-flights heading, but its code comes from the menu section of
        // Types.
        return new TRequest(Types.GET_FAQ_DATA);
    }

    /**
     * The caller builds the InsertMyFlightsRequest, and it is wrapped unchanged under code 69.
     */
    public static TRequest insertMyFlights(InsertMyFlightsRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.INSERT_MY_FLIGHTS, data);
    }

    public static TRequest getMyFlights(String deviceId) {

        GetMyFlightsRequest request = new GetMyFlightsRequest();
        // Flights are requested by device ID alone.
        request.DeviceId = deviceId;

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.GET_MY_FLIGHTS, data);
    }

    /**
     * The caller's token model is wrapped unchanged under code 75.
     */
    public static TRequest sendNotificationToken(SendNotificationTokenRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.SEND_NOTIFICATION_TOKEN, data);
    }

    public static TRequest deleteFlight(int flightId) {

        DeleteMyFlightsRequest d = new DeleteMyFlightsRequest();
        // Deleting takes only the flight ID, which is an int rather than a string like most
        // identifiers here.
        d.FlightId = flightId;

        ArrayList<Object> data = new ArrayList<>();
        data.add(d);

        return new TRequest(Types.DELETE_FLIGHT, data);
    }

    ////////////////////////////    SECTION:CAMPAIGNS & OPPORTUNITIES    ////////////////////////////////
    public static TRequest getCampaignList(CampaignListRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.GET_CAMPAIGN_LIST, data);
    }

    /**
     * This uses code 79, which is separate from the campaign list code 74.
     */
    public static TRequest getCampaignTotalPriceInfo(CampaignTotalPriceInfoRequest request) {

        ArrayList<Object> data = new ArrayList<>();
        data.add(request);

        return new TRequest(Types.CAMPAIGN_TOTAL_PRICE_INFO_REQUEST, data);
    }

    ////////////////////////////    SECTION:ANNOUNCEMENTS    ////////////////////////////////
    public static TRequest getCampaignsAndOpportunities() {

        // This builds the GET_ANNOUNCEMENTS request with no payload; campaign lists use
        // getCampaignList instead.
        return new TRequest(Types.GET_ANNOUNCEMENTS);
    }
}
