/*
 * Builds city pickers from a third-party city wheel library and supplies data for them.
 * getCityPickerView uses the library's built-in region data with a fixed style. getCityPickerView2
 * and getCityPickerView3 take a caller-supplied CustomCityData tree and an item-click listener,
 * and the third also preselects a province, city and district. That tree comes either from
 * getLocalData, which parses a bundled JSON asset through AddressUtil and Gson, or from
 * getTestData, a small hand-built sample.
 */
package com.lc.solontechnologiesapp.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.solontechnologiesapp.R;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerViewUtil {


    /**
     * Each call returns a new, configured picker; the caller still has to show it.
     */
    public static CityPickerView getCityPickerView(){
        CityPickerView cityPicker = new CityPickerView();
        // Sets up three linked wheels (province, city and district), each wrapping around, with
        // five visible rows. It also sets the dialog's title and button texts and colours, and a
        // fixed preselected province, city and district.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("请选择所在城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#06cff7")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province("黑龙江省")
                .city("哈尔滨市")
                .district("道里区")
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .drawShadows(true)//滚轮显示模糊效果
                .setLineColor("#eeeeee")
                .setLineHeigh(5)//中间横线的高度
                .setShowGAT(true)//设置是否显示港澳台
                .build();
        cityPicker.setConfig(cityConfig);
        return cityPicker;
    }
    //自定义选择地址
    public static CustomCityPicker getCityPickerView2(Context context , List<CustomCityData> data, OnCustomCityPickerItemClickListener entity){
        // The listener is attached before the config and is how the caller receives the chosen
        // item.
        CustomCityPicker customCityPicker = new CustomCityPicker(context);
        customCityPicker.setOnCustomCityPickerItemClickListener(entity);
        // Items are drawn with custome_item_city, and the name is placed in the TextView with id
        // item_custome_city_name_tv, so that id must exist in that layout. Unlike the built-in
        // picker, none of these wheels wrap around.
        CustomConfig mCustomConfig = new CustomConfig.Builder()
                .title("选择城市")//标题
                .visibleItemsCount(5)//显示item个数
                .setCityData(data)//设置城市数据
                .setCustomItemLayout(R.layout.custome_item_city)//设置item的layout
                .setCustomItemTextViewId(R.id.item_custome_city_name_tv)//item的textviewId
                .provinceCyclic(false)	//省份滚轮是否可以循环滚动
                .cityCyclic(false)			 //城市滚轮是否可以循环滚动
                .districtCyclic(false)    // 地区（县）滚轮是否循环滚动
                .build();

        customCityPicker.setCustomConfig(mCustomConfig);

        return customCityPicker;
    }
    /**
     * Same picker as getCityPickerView2, plus the names of the starting province, city and
     * district passed to the config.
     */
    public static CustomCityPicker getCityPickerView3(Context context ,String province,String city,String district,  List<CustomCityData> data, OnCustomCityPickerItemClickListener entity){
        CustomCityPicker customCityPicker = new CustomCityPicker(context);
        customCityPicker.setOnCustomCityPickerItemClickListener(entity);
        CustomConfig mCustomConfig = new CustomConfig.Builder()
                .title("选择城市")//标题
                .province(province)
                .city(city)
                .district(district)
                .visibleItemsCount(5)//显示item个数
                .setCityData(data)//设置城市数据
                .setCustomItemLayout(R.layout.custome_item_city)//设置item的layout
                .setCustomItemTextViewId(R.id.item_custome_city_name_tv)//item的textviewId
                .provinceCyclic(false)	//省份滚轮是否可以循环滚动
                .cityCyclic(false)			 //城市滚轮是否可以循环滚动
                .districtCyclic(false)    // 地区（县）滚轮是否循环滚动
                .build();
        customCityPicker.setCustomConfig(mCustomConfig);
        return customCityPicker;
    }



    /**
     * 从assets中的pcacode.json读取省市区数据
     */
    public static List<CustomCityData> getLocalData(Context context) {
        // If the read fails, AddressUtil yields an empty or partial string. Gson.fromJson returns
        // null for empty input and throws JsonSyntaxException for truncated JSON, so callers must
        // expect either.
        String Json = AddressUtil.getStringFromAssets(context, "pcacode.json");

        Gson gson   = new Gson();
        // The anonymous TypeToken subclass keeps the full List<CustomCityData> type, which a plain
        // Class cannot carry because of generic erasure.
        List<CustomCityData> personList = gson.fromJson(Json,new TypeToken<List<CustomCityData>>() {}.getType());
        return  personList;
    }
    /**
     * Builds a fixed three-level tree of three provinces: each province's setList holds its
     * cities, and each city's setList holds its districts, every node built from a code string and
     * a name.
     */
    public static List<CustomCityData> getTestData() {
        List<CustomCityData> mCityBeanList = new ArrayList<>();   //省 全部数据


        CustomCityData pojo11 = new CustomCityData("10000","江苏省"); //江苏省信息

        CustomCityData pojo_11_11 = new CustomCityData("11000","盐城市");                  			 //盐城市信息
        List<CustomCityData> pojo_11_11_list = new ArrayList<>();                                           //盐城市下面的区域信息 list 数据
        pojo_11_11_list.add(new CustomCityData("11100","滨海县"));
        pojo_11_11_list.add(new CustomCityData("11200","阜宁县"));
        pojo_11_11_list.add(new CustomCityData("11300","大丰市"));
        pojo_11_11_list.add(new CustomCityData("11400","盐都区"));

        pojo_11_11.setList(pojo_11_11_list);



        CustomCityData pojo_11_12 = new CustomCityData("12000","常州市");                   //常州市信息
        List<CustomCityData> pojo_11_12_list = new ArrayList<>();
        pojo_11_12_list.add(new CustomCityData("12100","新北区"));
        pojo_11_12_list.add(new CustomCityData("12200","天宁区"));
        pojo_11_12_list.add(new CustomCityData("12300","钟楼区"));
        pojo_11_12_list.add(new CustomCityData("12400","武进区"));

        pojo_11_12.setList(pojo_11_12_list);

        List<CustomCityData> pojo_11_list = new ArrayList<>(); 		//城市数据 list

        // Cities appear in the parent list in the order they are added.
        pojo_11_list.add(pojo_11_11);
        pojo_11_list.add(pojo_11_12);

        pojo11.setList(pojo_11_list);							//全部城市从属于江苏省



        CustomCityData pojo22 = new CustomCityData("20000","浙江省"); //浙江省信息
        CustomCityData pojo_22_22 = new CustomCityData("21000","宁波市");                  			 //宁波市信息
        List<CustomCityData> pojo_22_22_list = new ArrayList<>();
        pojo_22_22_list.add(new CustomCityData("21100","海曙区"));
        pojo_22_22_list.add(new CustomCityData("21200","鄞州区"));

        pojo_22_22.setList(pojo_22_22_list);
        CustomCityData pojo_22_23 = new CustomCityData("22000","杭州市");                   //杭州市信息
        List<CustomCityData> pojo_22_23_list = new ArrayList<>();
        pojo_22_23_list.add(new CustomCityData("22100","上城区"));
        pojo_22_23_list.add(new CustomCityData("22200","西湖区"));
        pojo_22_23_list.add(new CustomCityData("22300","下沙区"));

        pojo_22_23.setList(pojo_22_23_list);

        List<CustomCityData> pojo_22_list = new ArrayList<>(); 		//城市数据 list

        // Here the second city built is added first, so list order differs from construction
        // order.
        pojo_22_list.add(pojo_22_23);
        pojo_22_list.add(pojo_22_22);

        pojo22.setList(pojo_22_list);							//全部城市从属于浙江省



        CustomCityData pojo33 = new CustomCityData("30000","广东省"); //广东省信息
        // These city and district codes repeat the ones used under the second province, so a code
        // is unique only together with its province.
        CustomCityData pojo_33_33 = new CustomCityData("21000","潮州市");                  			 //潮州市信息
        List<CustomCityData> pojo_33_33_list = new ArrayList<>();
        pojo_33_33_list.add(new CustomCityData("21100","湘桥区"));
        pojo_33_33_list.add(new CustomCityData("21200","潮安区"));

        pojo_33_33.setList(pojo_33_33_list);


        CustomCityData pojo_33_32 = new CustomCityData("22000","广州市");                   //广州市信息
        List<CustomCityData> pojo_33_32_list = new ArrayList<>();
        pojo_33_32_list.add(new CustomCityData("22100","荔湾区"));
        pojo_33_32_list.add(new CustomCityData("22200","增城区"));
        pojo_33_32_list.add(new CustomCityData("22300","从化区"));
        pojo_33_32_list.add(new CustomCityData("22400","南沙区"));
        pojo_33_32_list.add(new CustomCityData("22500","花都区"));
        pojo_33_32_list.add(new CustomCityData("22600","番禺区"));
        pojo_33_32_list.add(new CustomCityData("22700","黄埔区"));
        pojo_33_32_list.add(new CustomCityData("22800","白云区"));
        pojo_33_32_list.add(new CustomCityData("22900","天河区"));
        pojo_33_32_list.add(new CustomCityData("22110","海珠区"));
        pojo_33_32_list.add(new CustomCityData("22120","越秀区"));

        pojo_33_32.setList(pojo_33_32_list);

        List<CustomCityData> pojo_33_list = new ArrayList<>(); 		//城市数据 list

        pojo_33_list.add(pojo_33_32);
        pojo_33_list.add(pojo_33_33);

        pojo33.setList(pojo_33_list);

        mCityBeanList.add(pojo11);                            //省份信息
        mCityBeanList.add(pojo22);                            //省份信息
        mCityBeanList.add(pojo33);                            //省份信息



        // Serialises the whole tree with Gson on every call and writes it to the info log.
        Log.i("i","testdaat"+new Gson().toJson(mCityBeanList));
        return mCityBeanList;


    }
}
