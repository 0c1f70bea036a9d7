/*
 * Holds the date, salary and header views of one EndoCapt row.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class EndoCaptHolder {
	
	TextView dateView;
	
	TextView salaryView;
	
	LinearLayout headerLayout;
}
