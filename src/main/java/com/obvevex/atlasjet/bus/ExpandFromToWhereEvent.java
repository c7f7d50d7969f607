package com.obvevex.atlasjet.bus;

/**
 * Uçuş bilgileri açıldığında bu event fırlatılır.
 */
public class ExpandFromToWhereEvent {
}
