package app.steps.ui;

import i1.p_2;
import i1.s_2;

/**
 * The fragment argument is not kept, and request errors are ignored.
 */
public class DistrictErrorListener implements p_2.a_2 {
    public DistrictErrorListener(EventsStatsFragment eventsStatsFragment) {
    }

    @Override
    public void a(s_2 error) {

    }
}
