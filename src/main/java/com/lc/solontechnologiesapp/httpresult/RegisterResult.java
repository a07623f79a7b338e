/*
 * Adds a single LoginUserInfoData payload, in data, to the base result.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.LoginUserInfoData;

public class RegisterResult extends BaseDataResult {

    public LoginUserInfoData data;

}
