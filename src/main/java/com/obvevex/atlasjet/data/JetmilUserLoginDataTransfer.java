/*
 * DataTransferObject wrapper with one field for a JetmilUserLoginData, null until assigned.
 */
package com.obvevex.atlasjet.data;

import com.obvevex.data.JetmilUserLoginData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class JetmilUserLoginDataTransfer extends DataTransferObject {
    public JetmilUserLoginData atlasMilesUserLoginData;
}
