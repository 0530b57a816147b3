// Stand-in for com.google.android.material.timepicker.MaterialTimePicker under its R8 name d_2.
package com.google.android.material.timepicker;

public class d_2 extends MaterialTimePicker {
}
