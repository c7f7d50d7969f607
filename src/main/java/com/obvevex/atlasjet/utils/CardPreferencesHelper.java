package com.obvevex.atlasjet.utils;

import com.orhanobut.hawk.Hawk;
import com.obvevex.atlasjet.data.CreditCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps saved credit cards in Hawk under "S10BBrt0", newest first. The three-card limit is checked
 * by ProfileCreditCardsListFragment before a card is added; an edit removes the old card and adds
 * the new one.
 */
public class CardPreferencesHelper {

    private static final String KEY_CARD_LIST = "S10BBrt0";

    public static void addCard(CreditCard card) {
        if (card != null) {
            List<CreditCard> cards = Hawk.get(KEY_CARD_LIST);

            if (cards == null) {
                cards = new ArrayList<>();
            }

            cards.add(0, card);
            Hawk.put(KEY_CARD_LIST, cards);
        }
    }

    /**
     * Removes the stored card with the same card number (CreditCard.equals).
     */
    public static void remove(CreditCard card) {
        if (card != null) {
            List<CreditCard> cards = Hawk.get(KEY_CARD_LIST);

            if (cards != null && cards.size() > 0) {
                cards.remove(card);
                Hawk.put(KEY_CARD_LIST, cards);
            }
        }
    }

    /**
     * Returns null, never an empty list, when nothing is stored.
     */
    public static List<CreditCard> getCardList() {
        List<CreditCard> cards = Hawk.get(KEY_CARD_LIST);

        if (cards == null || cards.size() <= 0) {
            cards = null;
        }

        return cards;
    }

    /**
     * Returns null for a position outside the list, such as -1 for "no saved card chosen".
     */
    public static CreditCard getCardAt(int position) {
        List<CreditCard> cards = getCardList();

        if (cards == null || position < 0 || position >= cards.size()) {
            return null;
        }

        return cards.get(position);
    }
}
