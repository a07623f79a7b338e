/*
 * Each getter builds a new list of id and title pairs for a picker, so callers can change the
 * entries without affecting later calls. The identity and business lists use their own item types.
 * Every other list goes through sexItems and is made of SexItemData items, even when the choices
 * are yes/no or family relations.
 */
package com.lc.solontechnologiesapp.configs;

import com.contrarywind.interfaces.IPickerViewData;
import com.lc.solontechnologiesapp.bean_entity.BusinessTypeData;
import com.lc.solontechnologiesapp.bean_entity.IdentityTypeData;
import com.lc.solontechnologiesapp.bean_entity.SexItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed option lists for the option pickers.
 */
public class PickViewLocalData {

    // register identity: level_id 1 dealer, 2 supplier
    public static List<IPickerViewData> getIdentityData() {
        List<IPickerViewData> list = new ArrayList<>();
        list.add(identity("1", "经销商"));
        list.add(identity("2", "供应商"));
        return list;
    }

    // business categories
    public static List<IPickerViewData> getBusinessData() {
        List<IPickerViewData> list = new ArrayList<>();
        list.add(business("1", "药店"));
        list.add(business("2", "诊所"));
        list.add(business("3", "医院"));
        list.add(business("4", "其他"));
        return list;
    }

    /**
     * Three generic options, built as business items.
     */
    public static List<IPickerViewData> getTestData() {
        List<IPickerViewData> list = new ArrayList<>();
        list.add(business("1", "选项一"));
        list.add(business("2", "选项二"));
        list.add(business("3", "选项三"));
        return list;
    }

    public static List<IPickerViewData> getSexData() {
        // The ids match MyTextUtil.getSexText: "1" is male and "0" is female.
        return sexItems("1", "男", "0", "女");
    }

    // pregnant
    public static List<IPickerViewData> getGravidaData() {
        // "1" is yes and "0" is no, as in the lactation and true/false lists.
        return sexItems("1", "是", "0", "否");
    }

    // lactating
    public static List<IPickerViewData> getLactationData() {
        return sexItems("1", "是", "0", "否");
    }

    // relation to the user
    public static List<IPickerViewData> getRelationData() {
        // Four pairs, so the ids run from "1" to "4".
        return sexItems("1", "父母", "2", "子女", "3", "配偶", "4", "其他");
    }

    public static List<IPickerViewData> getTrueOrFalseData() {
        return sexItems("1", "是", "0", "否");
    }

    /**
     * Reads the arguments as alternating id and title, so ("1", "是", "0", "否") gives two items. A
     * lone trailing argument is dropped because the loop needs i + 1 in range, and no arguments
     * give an empty list.
     */
    private static List<IPickerViewData> sexItems(String... idTitle) {
        List<IPickerViewData> list = new ArrayList<>();
        for (int i = 0; i + 1 < idTitle.length; i += 2) {
            SexItemData item = new SexItemData();
            item.id = idTitle[i];
            item.title = idTitle[i + 1];
            list.add(item);
        }
        return list;
    }

    /**
     * The same as business except for the item type it creates.
     */
    private static IdentityTypeData identity(String id, String title) {
        IdentityTypeData item = new IdentityTypeData();
        item.id = id;
        item.title = title;
        return item;
    }

    private static BusinessTypeData business(String id, String title) {
        BusinessTypeData item = new BusinessTypeData();
        item.id = id;
        item.title = title;
        return item;
    }
}
