/*
 * Empty class with no properties or methods, so instances carry no data.
 */
package com.zalratix.nest.message.bean

class ContactsResult()
