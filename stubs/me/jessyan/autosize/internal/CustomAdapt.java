// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): a page's own screen-adaptation base.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
