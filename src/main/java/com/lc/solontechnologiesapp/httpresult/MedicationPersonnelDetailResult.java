/*
 * Holds one person record in an inner ResultData. Every field is a string, including the 0/1 codes
 * for lactation, gravida and status, so compare them as text, such as "1".equals(status).
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class MedicationPersonnelDetailResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public String id;//[因为和我关联用户ID]
        public String user_id;//[我的ID]
        public String name;//[姓名]
        public String gender;//[性别]
        public String id_card;//[身份证号]
        public String lactation;//[哺乳期：0--否，1--是]
        public String gravida;//[孕期/试孕：0--否，1--是]
        public String relation;//[关系:父母,子女,配偶,其他]
        public String status;//[类型：0--用药人，1--联系人]
        public String created_at;//[创建时间]
        public String updated_at;//[更新时间]

    }


}
