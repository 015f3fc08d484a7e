/*
 * Declares an interface with no members, so a class can implement it without overriding anything.
 */
package com.zalratix.nest.home.view

interface IPushView{

}
