/*
 * Kinds of option lists a picker can be opened for.
 */
package com.lc.solontechnologiesapp.bean_entity.picker;

public enum PickerType {
    IDENTITY, SEX, AGE, GRAVIDA, LACTATION, RELATION,TRUEORFALSE
}
