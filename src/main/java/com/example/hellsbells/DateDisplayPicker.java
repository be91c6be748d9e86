package com.example.hellsbells;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date field of the order search: a tap opens a date picker, and the picked day is shown in the
 * pattern the orders are stored with, dd/MM/yyyy, because listaPedidos compares it as text.
 */
public class DateDisplayPicker extends TextView implements DatePickerDialog.OnDateSetListener {

	public DateDisplayPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar hoy = Calendar.getInstance();
				new DatePickerDialog(getContext(), DateDisplayPicker.this, hoy.get(Calendar.YEAR),
						hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar fecha = Calendar.getInstance();
		fecha.set(year, month, day);
		setText(new SimpleDateFormat("dd/MM/yyyy").format(fecha.getTime()));
	}
}
