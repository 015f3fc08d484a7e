/*
 * Holds a total count alongside a mutable list of MyContacts entries.
 */
package com.zalratix.nest.trad.bean

import java.util.ArrayList

class MyContactsResult(
    var total:Int,
    var list:ArrayList<MyContacts>
)
