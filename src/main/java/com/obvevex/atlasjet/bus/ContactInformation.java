/*
 * Plain holder of one contact's name, surname, number, email and birthday strings.
 */
package com.obvevex.atlasjet.bus;

public class ContactInformation {
    public String name;
    public String surname;
    public String number;
    public String email;
    public String birthday;
}
