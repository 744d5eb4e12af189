// Stand-in for the measurement library's EES program runner: runs the program it was given on each event.
package com.google.android.gms.internal.measurement;

import ees.EesState;

import java.util.function.Consumer;

public final class D_2 {
    public final EesState c = new EesState();
    private final Consumer<EesState> program;

    public D_2(Consumer<EesState> program) {
        this.program = program;
    }

    /**
     * Resets c to the event, then lets the program replace currentEvent and add created events.
     * A failing program throws P_2.
     */
    public boolean a(b_2 event) {
        c.originalEvent = event;
        c.currentEvent = event;
        c.createdEvents.clear();
        program.accept(c);
        return true;
    }
}
