// Stand-in for the Amazon Publisher Services SDK (its bid servers cannot be reached here): a bid. No bid is ever received here.
package com.amazon.device.ads;

public class DTBAdResponse {
}
