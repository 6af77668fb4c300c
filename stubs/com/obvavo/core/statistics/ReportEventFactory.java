// Stand-in for the maker's core SDK (not part of this project): the event report in use; events
// go to the log.
package com.obvavo.core.statistics;

import android.util.Log;

public final class ReportEventFactory {

    public interface ReportEvent {
        void onEvent(String name);

        void onEvent(String name, String value);
    }

    /** Logs under the given tag; the report in use until setReportEvent replaces it. */
    public static class LogReportEvent implements ReportEvent {
        private final String tag;

        public LogReportEvent(String tag) {
            this.tag = tag;
        }

        @Override
        public void onEvent(String name) {
            Log.d(tag, "event " + name);
        }

        @Override
        public void onEvent(String name, String value) {
            Log.d(tag, "event " + name + " " + value);
        }
    }

    private static volatile ReportEvent sReportEvent = new LogReportEvent("ReportEvent");

    private ReportEventFactory() {
    }

    public static void setReportEvent(ReportEvent event) {
        sReportEvent = event;
    }

    public static ReportEvent make() {
        return sReportEvent;
    }
}
