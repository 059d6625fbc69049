// Stand-in for NCalendar 4.x's com.necer.enumeration.SelectedModel, which no registry serves: how
// a calendar selects days. Only the mode the app uses: one day, selected only by a click.
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_UNSELECTED
}
