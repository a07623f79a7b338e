/*
 * Reads the clipboard, and when it holds text tagged with a fixed app prefix, parses a type and
 * ids from it and opens the matching goods detail or group-join screen. After a tag is handled,
 * the clipboard is overwritten with empty text, so a later call finds no tag. MyApplication's
 * activity lifecycle callbacks are unregistered on both the success and the exception paths.
 */
package com.lc.solontechnologiesapp.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.JoinPinkDialogActivity;

public class ClipBoardIntentUtil {

    /**
     * 根据剪切板内容跳转到对应页面
     */
    public static void ClipBoardIntent(boolean paneopen, Context mContext) {
            // 0 stays for the "pink" type, which opens the group-join screen instead of a detail
            // page.
            int type = 0;
            String text = ClipBoardUtil.paste(mContext);
            // Without the prefix nothing else runs: the clipboard is left as it is and no
            // callbacks are unregistered.
            if (text != null && text.contains("SolonTechnologiesApp:")) {
                Log.e("我的剪切板", "ClipBoardIntent: " + text);
                // replace removes every occurrence of the prefix, not only the leading one.
                text = text.replace("SolonTechnologiesApp:", "");
                // Fields are separated by a double underscore and read by position. For example,
                // type=goods__id=42 gives types goods and id 42, which opens the detail screen
                // with GOODS_TYPE "1".
                String[] split_type = text.split("__");
                Log.i("i", "ClipBoardIntent" + split_type.length);
                try {
                    String types = "";
                    String id = "";
                    String active_id="";
                    // Missing fields stay empty strings, so a tag with only a type still launches,
                    // with an empty id.
                    if (split_type.length > 0) {
                        types = split_type[0].replace("type=", "");
                    }
                    if (split_type.length > 1) {
                        id = split_type[1].replace("id=","");
                    }
                    if (split_type.length > 2) {
                        active_id = split_type[2].replace("active_param=","");
                    }
                    Log.e("我的剪切板", "type=" + types + "&id=" + id+"&active_param="+active_id);
                    // Maps to GOODS_TYPE as follows: pink_activity → "3", limit_activity → "2"
                    // (with its limit_interval_id), special_activity → "4", goods → "1".
                    switch (types){
                        case "pink_activity"://拼团
                            type=1;
                            break;
                        case "limit_activity":
                            type=3;
                            break;
                        case "special_activity":
                            type=2;
                            break;
                        case "goods":
                            type=4;
                            break;
                        case "pink":
                            break;
                        default:
                            // Unknown types set -1, which matches no case below, so nothing opens
                            // but the clipboard is still cleared.
                            type=-1;
                            break;
                    }
                    switch (type){
                        case 1:
                            ActivityUtils.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                    .putExtra("GOODS_TYPE", "3").putExtra("GOODS_ID", id));
                            break;
                        case 2:
                            ActivityUtils.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                    .putExtra("GOODS_TYPE", "4").putExtra("GOODS_ID", id));
                            break;
                        case 3:
                            // active_param is passed on only for limit_activity, as
                            // limit_interval_id.
                            ActivityUtils.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                    .putExtra("GOODS_TYPE", "2").putExtra("GOODS_ID", id)
                                    .putExtra("limit_interval_id",active_id));
                            break;
                        case 0://参加拼团
                            // The join screen opens only when TextUtil.isNull reports the id as
                            // not null, and it receives the id as normal_params.
                            if(!TextUtil.isNull(id)){
                                ActivityUtils.startActivity(new Intent(mContext, JoinPinkDialogActivity.class)
                                        .putExtra("normal_params", id));
                            }
                            break;
                        case 4:
                            ActivityUtils.startActivity(new Intent(mContext,GoodsDetailActivity.class)
                                    .putExtra("GOODS_TYPE","1")
                                    .putExtra("GOODS_ID",id));
                            break;
                    }
                    ClipBoardUtil.clear(mContext);
                    MyApplication.getInstance().unregisterActivityLifecycleCallbacks();
                } catch (Exception e) {
                    // A failure while parsing or launching skips clearing, so the tag remains on
                    // the clipboard.
                    MyApplication.getInstance().unregisterActivityLifecycleCallbacks();
                }
            }

    }
}
