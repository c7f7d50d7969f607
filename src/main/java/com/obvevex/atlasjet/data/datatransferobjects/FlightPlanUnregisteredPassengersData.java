/*
 * Bundles a list of PassengerData2 with a listener type declared in
 * FlightPlanUnregisteredPassengersFragment. The listener is final and fixed at construction, while
 * the public list reference can still be replaced afterwards.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.atlasjet.buyticket.passengers.FlightPlanUnregisteredPassengersFragment;
import com.obvevex.atlasjet.data.PassengerData2;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class FlightPlanUnregisteredPassengersData extends DataTransferObject {


    public List<PassengerData2> mUnregisteredPassengersList;
    public final FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener mUnregisteredPassengerDialogListener;


    public FlightPlanUnregisteredPassengersData(List<PassengerData2> mUnregisteredPassengersList, FlightPlanUnregisteredPassengersFragment.FlightPlanUnregisteredPassengerDialogListener mUnregisteredPassengerDialogListener) {
        this.mUnregisteredPassengersList = mUnregisteredPassengersList;
        this.mUnregisteredPassengerDialogListener = mUnregisteredPassengerDialogListener;
    }
}
