// Stand-in for the Amazon Publisher Services SDK (its bid servers cannot be reached here): the mediation networks.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
