/*
 * Four page kinds; MyFlightsData uses MyFlights when none is given.
 */
package com.obvevex.atlasjet.data;

public enum LoginPageType {
    MyFlights,
    CheckIn,
    CancelTicket,
    AtlasMiles
}
