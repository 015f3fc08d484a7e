/*
 * Declares an empty class with no members, state or behavior.
 */
package com.sylabex.base.utils

class DataStoreUtils
