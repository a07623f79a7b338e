/*
 * Carries a verification record: identity strings, an int is_verify flag, a reason, and several
 * document image fields.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class VerifyIndexResult extends BaseDataResult {


    public ResultData data;

    public class ResultData {
        public String mobile;
        public String true_name;
        public String identity;
        /**
         * is_verify is the only int in ResultData; every other field is a string.
         */
        public int is_verify;
        public String verify_id;
        public String verify_reason;
        public String permit;
        public String enterprise_license;
        public String identity_front;
        public String identity_reverse;
        public String electronic_seal;


    }
}
