/*
 * Wraps a MyContacts list in one object whose only field is list.
 */
package com.zalratix.nest.trad.bean

class AddressBody(var list:ArrayList<MyContacts>){

}
