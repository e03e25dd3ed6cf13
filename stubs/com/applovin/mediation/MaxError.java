// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): an error reported to a listener.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
