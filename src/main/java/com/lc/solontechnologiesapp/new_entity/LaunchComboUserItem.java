/*
 * Member entry of a started group purchase, read by Gson, with a builder of sample members.
 */
package com.lc.solontechnologiesapp.new_entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>发起拼团用户成员的Item</p>
 **/
public class LaunchComboUserItem {
    public String nick_name;
    public String header;
    /**
     * Gson reads and writes this field under the JSON key pink_id, not id.
     */
    @SerializedName("pink_id")
    public String id;
    public String stop_time;
    public String other_num;



    /**
     * Returns size members named nick_name0, nick_name1 and so on, all sharing one sample header
     * image. The id, stop_time and other_num fields stay null.
     */
    public static List<LaunchComboUserItem> getTestData(int size){
        List<LaunchComboUserItem> beans =new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LaunchComboUserItem bean = new LaunchComboUserItem();
            bean.nick_name = "nick_name"+i;
            bean.header = "https://images.example/image/sample.jpg";
            beans.add(bean);
        }
        return beans;
    }
}
