/*
 * Card holder whose equality and hash code depend only on cardNumber.
 */
package com.obvevex.atlasjet.data;

public class CreditCard {
    public String cardName;
    public String nameSurname;
    public String cardNumberDisplay;
    public String cardNumber;
    public String lastDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCard that = (CreditCard) o;

        // Cards with the same number are equal even when their names or dates differ, which
        // matches hashCode.
        return cardNumber.equals(that.cardNumber);

    }

    @Override
    public int hashCode() {
        return cardNumber != null ? cardNumber.hashCode() : 0;
    }

}
