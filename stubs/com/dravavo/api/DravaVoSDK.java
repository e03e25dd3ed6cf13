// Stand-in for the DravaVo ad SDK, a mediated network (its servers cannot be reached here): keeps whether the
// user is subject to GDPR, as the app reports it.
package com.dravavo.api;

public final class DravaVoSDK {
    private static boolean subjectToGDPR;

    private DravaVoSDK() {
    }

    public static void setSubjectToGDPR(boolean subject) {
        subjectToGDPR = subject;
    }

    public static boolean isSubjectToGDPR() {
        return subjectToGDPR;
    }
}
