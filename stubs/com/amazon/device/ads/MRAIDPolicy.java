// Stand-in for the Amazon Publisher Services SDK (its bid servers cannot be reached here): the MRAID policies.
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
