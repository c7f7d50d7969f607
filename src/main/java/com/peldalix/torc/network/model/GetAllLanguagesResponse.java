/*
 * Response carrying a list of Language entries.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class GetAllLanguagesResponse extends JsonData {
    public ArrayList<Language> Languages;
}
