/*
 * Adds no fields, so it carries only what BaseDataResult declares.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class SmsCodeResult extends BaseDataResult {
}
