// Stand-in for AndroidAutoSize's CustomAdapt: the interface an Activity implements to name the design size
// (in dp) and the side it is measured on. Only the two members this app's base activities implement.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true when the design size is a width, false when it is a height. */
    boolean isBaseOnWidth();

    /** The design size in dp; 0 means "use the default". */
    float getSizeInDp();
}
