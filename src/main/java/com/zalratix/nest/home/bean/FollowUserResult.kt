/*
 * Holds a list of FollowUserBean entries as one result.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

class FollowUserResult(var list: ArrayList<FollowUserBean>) {
}
