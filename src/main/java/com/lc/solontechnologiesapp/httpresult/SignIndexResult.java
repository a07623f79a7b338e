/*
 * Data is a list of WeekDay objects, a type taken from the calendar sign-in activity package.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.activity.sign_with_calendar.WeekDay;
import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class SignIndexResult extends BaseDataResult {


    public List<WeekDay> data;

}
