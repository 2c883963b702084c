// Stand-in for the UMP SDK's ConsentRequestParameters: built by its Builder; the stand-in's
// consent update does not read it.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
