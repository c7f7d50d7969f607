/*
 * Region shuttle details as plain strings; unlike the other classes here, it does not extend
 * JsonData.
 */
package com.obvevex.data;

public class FlyAndBusModelContentData {
    public String region;
    public String shuttlesFromAirport;
    public String shuttlesToAirport;
    public String descriptionInfo;
    public String departureArrivalPoints;
    public String fee;
}
