// Stand-in for com.adjust.sdk.AdjustAttribution (Adjust attribution SDK): the attribution of
// this install as Adjust's server reports it.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
}
