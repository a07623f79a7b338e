/*
 * Carries a single LoginUserInfoData object in data, with no nested types of its own.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.LoginUserInfoData;

public class LoginResult extends BaseDataResult {

    public LoginUserInfoData data;
}
