package ees;

import com.google.android.gms.internal.measurement.b_2;

import java.util.ArrayList;

/**
 * The event before and after an EES program ran, and the events the program created.
 */
public final class EesState {
    public b_2 originalEvent;
    public b_2 currentEvent;
    /**
     * Final, so the list is filled in place rather than replaced.
     */
    public final ArrayList<b_2> createdEvents = new ArrayList<>();
}
