/*
 * Appends input filters to an EditText without replacing the ones it already has, and uses that to
 * stop text from starting with a space character.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.peldalix.torc.tools.L;

public class InputFilterHelpers {

    public static void addFilter(EditText editText, InputFilter filterToBeAdded) {
        // new filter array will be created
        if (editText.getFilters() == null || editText.getFilters().length == 0) {
            editText.setFilters(
                    new InputFilter[]{filterToBeAdded}
            );
        } else {
            // Copies the existing filters into an array one slot longer and puts the new filter
            // last, so earlier ones such as a length limit keep working and run first.
            InputFilter[] newFilterArray = new InputFilter[editText.getFilters().length + 1];

            // inject old values
            int i = 0;
            for (InputFilter inputFilter : editText.getFilters()) {
                newFilterArray[i] = inputFilter;
                i++;
            }

            // inject new filter
            newFilterArray[i] = filterToBeAdded;

            // apply final filters
            editText.setFilters(
                    newFilterArray
            );
        }
    }

    /**
     * A null EditText is only logged.
     */
    public static void preventSpaceAtFirstCharacter(EditText editText) {
        if (editText == null) {
            L.e("Edittext to be filtered is null.");
        } else {
            addFilter(
                    editText,
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                // dstart + (i - start) is where this character will land; a space
                                // there rejects the whole insertion via the empty string. Example:
                                // pasting " ab" at position 0 is dropped entirely, while a space
                                // typed at position 3 passes.
                                if (dstart + (i - start) == 0) {
                                    if (Character.isSpaceChar(source.charAt(i))) {
                                        return "";
                                    }
                                }
                            }

                            // Returning null accepts the input unchanged.
                            return null;
                        }
                    }
            );
        }
    }

}
