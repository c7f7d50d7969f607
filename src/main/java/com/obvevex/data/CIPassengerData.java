/*
 * One check-in passenger: identity, ticket and flight details, seat, airports, barcode URL
 * strings, check-in and boarding flags, contact data and unit fields.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CIPassengerData extends JsonData {
    public String checkinID;
    public String paxID;
    public String firstName;
    public String lastName;
    public String ticketNumber;
    public String pnrNumber;
    public String flightCode;
    public String flightClass;
    public String departureDate;
    public String flightNumber;
    public String departureTime;
    public String arrivalTime;
    /**
     * The seat is split into number and char strings, whereas AircraftSeatMapData holds seatNumber
     * as an int.
     */
    public String seatNumber;
    public String seatChar;
    public String departureAirport;
    public String arrivalAirport;
    public String barcodeUrlStr;
    public String boardingBarcodeUrlStr;
    public String ordphase;
    public String originCode;
    public String originDesc;
    public String destinationCode;
    public String destinationDesc;
    public String flightMessage;
    public boolean flightOpenForCheckin;
    public String controlRequired;
    public boolean printedBoardingCard;
    public int boardingCardStatus;
    public boolean isKvkkConfirm;
    public String email;
    public String phoneNumber;
    public String passengerType;
    public String jetmilCardType;
    public String unitNumber;
    public String unitType;
    public int securityNumber;
    /**
     * controlRequired is a String, while this field is a boolean.
     */
    public boolean apisControlRequired;
}
