/*
 * Holds fixed int codes, each naming one screen or dialog of the app, such as home, flight search,
 * check-in, payment, profile, miles, FAQ and campaign pages. The values run one by one from 99
 * (HOME) to 171 (ATLASGLOBAL_UNLIMITED), with no gaps and no repeats.
 */
package com.obvevex.atlasjet.configuration;

public class AtlasFragments {

    /**
     * Codes 99 to 157 share one declaration. As static final primitives they are compile-time
     * constants, so classes that read them get the number copied in, and changing a value needs
     * every user recompiled.
     */
    public final static int
            HOME = 99,
            LEFT_MENU = 100,
            DEPARTURE_ARRIVAL = 101,
            ADD_CREDIT_CARD = 102,
            ADD_PASSENGER = 103,
            CONTACT_PEOPLE = 104,
            CONTACT_PEOPLE_INFORMATION = 105,
            FLIGHT_DATE = 106,
            FLIGHT_LIST = 107,
            FLIGHT_PLAN = 108,
            FLIGHT_SUMMARY = 109,
            FROM_TO_WHERE = 110,
            PASSENGER_TYPE = 111,
            PAYMENT_SUCCESS = 112,
            PAYMENT_TYPE_LIST = 113,
            TRAVEL_TYPE = 114,
            BOARDING_CARD_DISPLAY = 115,
            BOARDING_CARD = 116,
            CHECKIN_RESULT = 117,
            CHECKIN_LOGIN = 118,
            MY_FLIGHT_LIST = 119,
            CHECK_IN_PASSENGER_SELECTION = 120,
            SEAT_SELECTION = 121,
            FLIGHT_DETAIL = 122,
            FLIGHT_LOGIN = 123,
            FLIGHT_MY_FLIGHT_LIST = 124,
            ADD_OR_EDIT_REGISTERED_PASSENGER = 125,
            MY_CREDIT_CARDS = 126,
            MY_FAVOURITE_AIRPORTS = 127,
            PROFILE_ADD_EDIT_CREDIT_CARD = 128,
            PROFILE_MENU = 129,
            ATLASMILES_LOGIN = 130,
            REGISTERED_PASSENGERS = 131,
            ATLASMILES_HOME = 132,
            DATE_PICKER = 133,
            WEB_VIEW = 134,
            DIALOG_UNREGISTERED_PASSENGERS = 135,
            DEPARTURE_ARRIVAL_LIST = 136,
            PAYMENT_AGREEMENT = 137,
            ALERTS_LIST = 138,
            ALERT_DETAIL = 139,
            CONTACT_US = 140,
            CANCEL_TICKET = 141,
            PAYMENT_PAYPAL = 142,
            FLY_AND_BUS_LIST = 143,
            FLY_AND_BUS_DETAIL = 144,
            ATLASMILES_MIL = 145,
            ATLASMILES_CARD_LIST = 146,
            ATLASMILES_CARD_DETAIL = 147,
            ATLASMILES_MEMBERSHIPINFO = 148,
            ATLASMILES_AWARDTICKET = 149,
            ATLASMILES_AWARDTICKET_FLIGHT_PLAN = 150,
            ATLASMILES_FLIGHT_DATE = 151,
            ATLASMILES_PASSENGER_TYPE = 152,
            ATLASMILES_FLIGHT_LIST = 153,
            ATLASMILES_PASSENGER_INFO = 154,
            ATLASMILES_CONTACT_PEOPLE = 155,
            ATLASMILES_FLIGHT_SUMMARY = 156,
            ATLASMILES_CREDIT_CARDS = 157;
    /**
     * The later codes continue the same count: the miles screens end at 161, reservations and FAQ
     * take 162 to 165, and the last group takes 166 to 171.
     */
    public final static int ATLASMILES_PAYMENT_SUCCESS = 158;
    public final static int ATLASMILES_DEMAND_MILES = 159;
    public final static int ATLASMILES_AIRPORT_LIST = 160;
    public final static int ATLASMILES_CONTACT_PEOPLE_INFORMATION = 161;


    public final static int MY_RESERVATIONS = 162;
    public final static int FAQ = 163;
    public final static int FAQ_SUB_TOPIC = 164;
    public final static int FAQ_CONTENT = 165;

    /**
     * A new code needs a value that is not already taken; with the list ending at 171, the next
     * free one is 172. Reusing a number would give two names the same value.
     */
    public final static int ADD_PASSENGER_APIS = 166;
    public final static int CAMPAIGNS_AND_OPPORTUNITIES = 167;
    public final static int CAMPAIGNS_DETAILS = 168;
    public final static int MOBILE_TICKET = 169;
    public final static int PASS_CARD_LIST = 170;
    public final static int ATLASGLOBAL_UNLIMITED = 171;
}
