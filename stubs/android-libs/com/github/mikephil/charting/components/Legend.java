// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.components.Legend): the
// chart's legend settings.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        LINE
    }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
