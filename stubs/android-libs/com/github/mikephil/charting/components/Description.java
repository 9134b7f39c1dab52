// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.components.Description): the
// chart's description text, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
