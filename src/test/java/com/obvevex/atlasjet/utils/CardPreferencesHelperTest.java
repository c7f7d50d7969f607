/*
 * Checks CardPreferencesHelper's saved-card list in Hawk: adding, reading by index, an edit done
 * as a remove followed by an add, and removing every card. The stored list is read both through
 * the helper and straight from Hawk under its key.
 */
package com.obvevex.atlasjet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obvevex.atlasjet.data.CreditCard;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Saved cards (J30): newest first, an edit replaces the card with the same number, the list key is the one the 3-card limit reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardPreferencesHelperTest {

    @Before
    public void initHawk() {
        // The helper stores through Hawk, so Hawk is built before each test on the Robolectric
        // application.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    private static CreditCard card(String name, String number) {
        CreditCard card = new CreditCard();
        card.cardName = name;
        card.cardNumber = number;
        return card;
    }

    @Test
    public void addEditRemoveKeepTheListUnderTheLimitKey() {
        // With nothing stored, the helper returns null rather than an empty list, and an index
        // such as -1 also gives null.
        assertNull(CardPreferencesHelper.getCardList());
        assertNull(CardPreferencesHelper.getCardAt(-1));

        CardPreferencesHelper.addCard(card("first", "1111 2222 3333 4444"));
        CardPreferencesHelper.addCard(card("second", "5555 6666 7777 8888"));
        // addCard puts each new card at index 0, so adding first then second gives second, first;
        // index 2 is past the end.
        assertEquals("second", CardPreferencesHelper.getCardAt(0).cardName);
        assertEquals("first", CardPreferencesHelper.getCardAt(1).cardName);
        assertNull(CardPreferencesHelper.getCardAt(2));

        // edit as ProfileAddEditCreditCardFragment does it: remove the selected card, add the new one
        CardPreferencesHelper.remove(card("stale copy", "1111 2222 3333 4444"));
        CardPreferencesHelper.addCard(card("first renamed", "1111 2222 3333 4444"));
        List<CreditCard> stored = Hawk.get("S10BBrt0");
        assertEquals(2, stored.size());
        assertEquals("first renamed", stored.get(0).cardName);

        CardPreferencesHelper.remove(stored.get(0));
        CardPreferencesHelper.remove(stored.get(1));
        // Once both cards are removed, getCardList goes back to null, not to an empty list.
        assertNull(CardPreferencesHelper.getCardList());
    }
}
