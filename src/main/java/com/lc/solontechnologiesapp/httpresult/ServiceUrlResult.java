/*
 * Carries a single string payload in data and adds nothing else to the base result.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class ServiceUrlResult extends BaseDataResult {

    public String data;

}
