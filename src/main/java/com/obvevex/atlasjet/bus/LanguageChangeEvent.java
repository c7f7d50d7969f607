package com.obvevex.atlasjet.bus;

/**
 * It notifies language has been changed.
 */
public class LanguageChangeEvent {
}
