// Stand-in for the maker's user-center SDK (not part of this project): the event report used once a
// player has signed in or skipped; it logs its events.
package com.obvavo.user;

import com.obvavo.core.statistics.ReportEventFactory;

public class UmengAndTrackingEventReport extends ReportEventFactory.LogReportEvent {

    public UmengAndTrackingEventReport() {
        super("UmengAndTracking");
    }
}
