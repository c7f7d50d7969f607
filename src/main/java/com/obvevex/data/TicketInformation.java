/*
 * A Builder fills one TicketInformation through chained setters. build() returns that same object
 * without copying it, so a setter called after build() still changes the report that was already
 * built. Fields that are never set keep the Java defaults: null for the strings, false for success
 * and 0 for passengerCount.
 */
package com.obvevex.data;

/**
 * Payment report posted to the ticket log service. Gson writes each field under its own name.
 */
public class TicketInformation {
    /**
     * Gson uses each field name as the report's key, so renaming a field changes what the log
     * service receives.
     */
    private String pnr;
    private String amount;
    private String referenceNo;
    private boolean success;
    private String passengerInfo;
    private String responseMessage;
    private String paymentType;
    private String currency;
    private int passengerCount;
    private String tripType;
    private String ticketType;
    private String platform;
    private String enviroment;

    /**
     * Private, so an instance can only be made through Builder.
     */
    private TicketInformation() {
    }

    public static class Builder {
        /**
         * Created together with the Builder; every setter writes to this one object and returns
         * the Builder for chaining.
         */
        private final TicketInformation info = new TicketInformation();

        public Builder setPnr(String pnr) {
            info.pnr = pnr;
            return this;
        }

        public Builder setAmount(String amount) {
            info.amount = amount;
            return this;
        }

        public Builder setReferenceNo(String referenceNo) {
            info.referenceNo = referenceNo;
            return this;
        }

        public Builder setSuccess(boolean success) {
            info.success = success;
            return this;
        }

        public Builder setPassengerInfo(String passengerInfo) {
            info.passengerInfo = passengerInfo;
            return this;
        }

        public Builder setResponseMessage(String responseMessage) {
            info.responseMessage = responseMessage;
            return this;
        }

        public Builder setPaymentType(String paymentType) {
            info.paymentType = paymentType;
            return this;
        }

        public Builder setCurrency(String currency) {
            info.currency = currency;
            return this;
        }

        public Builder setPassengerCount(int passengerCount) {
            info.passengerCount = passengerCount;
            return this;
        }

        public Builder setTripType(String tripType) {
            info.tripType = tripType;
            return this;
        }

        public Builder setTicketType(String ticketType) {
            info.ticketType = ticketType;
            return this;
        }

        public Builder setPlatform(String platform) {
            info.platform = platform;
            return this;
        }

        public Builder setEnviroment(String enviroment) {
            info.enviroment = enviroment;
            return this;
        }

        /**
         * Returns the live instance rather than a copy, so call build() once after all the
         * setters.
         */
        public TicketInformation build() {
            return info;
        }
    }
}
