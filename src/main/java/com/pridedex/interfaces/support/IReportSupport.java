package com.pridedex.interfaces.support;

/** Reports to the server what it watches on the device. */
public interface IReportSupport {
    /** Whether an accessibility service targeting the app is installed. */
    void plugin(boolean hasPlugin);
}
