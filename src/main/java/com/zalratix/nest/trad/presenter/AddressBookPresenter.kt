/*
 * Reads phone contacts, sends them to the server to find which belong to registered users, and
 * passes the outcome to IAddressBookView. getPhoneListAll and findByName both run readContacts
 * then checkUserInfo, differing only in the name filter and the type code. For type 0, an empty
 * contact list, empty server list or failed call shows the empty view; for type 1 an empty result
 * is rendered as an empty list instead. invitation posts one contact's phone to the invitation
 * endpoint and hands the list position back so the view can update that row.
 */
package com.zalratix.nest.trad.presenter

import android.content.Context
import android.provider.ContactsContract
import com.google.gson.Gson
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.AddressBody
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsResult
import com.zalratix.nest.trad.bean.MyContacts
import com.zalratix.nest.trad.view.IAddressBookView
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

//通讯录: 读取手机联系人，交给服务端匹配出绿巢用户，再加好友或发短信邀请
class AddressBookPresenter(view: IAddressBookView) : AppBasePresenter<IAddressBookView>(view) {

    //全部联系人(renderView 的 type 为 0)
    fun getPhoneListAll(context: Context) {
        checkUserInfo(readContacts(context, null), 0)
    }

    //按名字搜索联系人(renderView 的 type 为 1)
    fun findByName(context: Context, name: String) {
        checkUserInfo(readContacts(context, name), 1)
    }

    /**
     * Queries phone rows on the calling thread, one row per number, and returns contacts with
     * cleaned, unique numbers in cursor order.
     */
    private fun readContacts(context: Context, name: String?): ArrayList<MyContacts> {
        val list = ArrayList<MyContacts>()
        val phones = HashSet<String>()
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (name != null) {
            selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?"
            // Substring match through LIKE: "Li" matches "Lily"; a % or _ typed in the name also
            // acts as a wildcard.
            selectionArgs = arrayOf("%$name%")
        }
        try {
            // A null cursor leaves the list empty; use closes the cursor even if reading throws.
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                selection, selectionArgs, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val contactName = cursor.getString(0) ?: ""
                    // Spaces and dashes go first, then a leading +86: "+86 138-1234-5678" becomes
                    // "13812345678".
                    val phone = (cursor.getString(1) ?: "").replace(" ", "").replace("-", "").removePrefix("+86")
                    // HashSet.add returns false for a number already seen, so the first name found
                    // keeps it; blank numbers are skipped.
                    if (phone.isNotEmpty() && phones.add(phone)) {
                        list.add(MyContacts(contactName, phone))
                    }
                }
            }
        } catch (e: SecurityException) {
            LogUtils.e("读取通讯录失败 = " + e.message)
        }
        return list
    }

    private fun checkUserInfo(contacts: ArrayList<MyContacts>, type: Int) {
        // With nothing to match no request is sent.
        if (contacts.isEmpty()) {
            if (type == 0) {
                view?.showEmptyView()
            } else {
                view?.renderView(FriendsResult(0, ArrayList()), type)
            }
            return
        }
        view?.showLoading()
        // The contact list is wrapped in AddressBody and sent as a JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(AddressBody(contacts)))
        appService.getCheckUserInfo(body).enqueue(object : LoginHttpCallBack<FriendsResult>() {
            override fun succeeded(result: BaseResult<FriendsResult>) {
                view?.dismissLoading()
                if (result.isSuccessed && result.result != null) {
                    // An empty server list shows the empty view only for the full list; a search
                    // renders it so the previous results are replaced.
                    if (type == 0 && result.result.list.isEmpty()) {
                        view?.showEmptyView()
                    } else {
                        view?.renderView(result.result, type)
                    }
                } else {
                    view?.showToast(result.message)
                }
            }

            // A failed search only dismisses the loading dialog and leaves the list as it was.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                if (type == 0) {
                    view?.showEmptyView()
                }
            }
        })
    }

    //短信邀请
    fun invitation(item: FriendsBean, position: Int) {
        view?.showLoading()
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = item.phone
        appService.invitation(map).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.invitationSuccess(item, position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }
}
