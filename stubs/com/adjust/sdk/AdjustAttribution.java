// Stand-in for the Adjust attribution SDK (its servers cannot be reached here): the attribution
// record (network, campaign, ad group and the device id) as plain fields.
package com.adjust.sdk;

import java.util.Objects;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String adid;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdjustAttribution)) return false;
        AdjustAttribution that = (AdjustAttribution) other;
        return Objects.equals(network, that.network) && Objects.equals(campaign, that.campaign)
                && Objects.equals(adgroup, that.adgroup) && Objects.equals(adid, that.adid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(network, campaign, adgroup, adid);
    }
}
