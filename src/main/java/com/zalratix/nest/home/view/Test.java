/*
 * An empty public class with no fields, constructors or methods.
 */
package com.zalratix.nest.home.view;

public class Test {
}
