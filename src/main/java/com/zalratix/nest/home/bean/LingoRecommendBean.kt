/*
 * Holds the fields of one feed entry for display and for passing between Android components. It
 * implements MultiItemEntity so a multi-type list adapter can choose a layout from `type`, and
 * Parcelable so the entry can be written to and rebuilt from a Parcel. Helper methods turn raw
 * fields into display values: formatted counts, content cut to 80 characters with a coloured "全文"
 * label, and image lists split from the "~"-separated `img_url`. The Parcel constructor must read
 * fields in exactly the order `writeToParcel` writes them. Nullable lists and the video are each
 * preceded by a 0/1 presence flag, and the lists also by an item count.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratix.nest.utils.AppUiUtils

/**
 * The default `type` of 1 equals TOPIC_DISCUSS, so entries built without a type use the discussion
 * branch in getNicknameOrUserName.
 */
data class LingoRecommendBean(
     var nickname: String,
     var comment_num: Int,
     var content: String,
     val created_at: String,
     var id: Long,
     var img_url: String,
     val link_img_url: String,
     val link_title: String,
     val link_url: String,
     var user_avatar: String?,
     val user_id: String,
     var vote_num: Int,
     var type: Int = 1,
     var user_title: String?,
     var user_company: String?,
     var is_vote: Boolean,
     var circle_name: String,
     var user_name: String,
     var verify_type: Int,
     var is_owner: Boolean,
     var cover_img: String,
     var avatar: String,
     var is_real: Boolean,
     var user_list: ArrayList<RecommdPersen>?,
     var `abstract`: String,
     var video: VideoBean?,
     val circle_id: Long,
     val title: String,
     var topicList: ArrayList<TopicBean>?,
     var created_time: Long
) : MultiItemEntity, Parcelable {

    /**
     * This field is not written to the Parcel, so an entry rebuilt from a Parcel starts with it
     * false again.
     */
    var mIsHorizontalScreen: Boolean = false  //是否是横向

    /**
     * Builds a placeholder entry that carries only a view type. Strings are empty, lists and video
     * are null, and vote_num is 2.
     */
    constructor(type: Int) : this(
        nickname = "",
        comment_num = 0,
        content = "",
        created_at = "",
        id = 0L,
        img_url = "",
        link_img_url = "",
        link_title = "",
        link_url = "",
        user_avatar = "",
        user_id = "",
        vote_num = 2,
        type = type,
        user_title = "",
        user_company = "",
        is_vote = false,
        circle_name = "",
        user_name = "",
        verify_type = 0,
        is_owner = false,
        cover_img = "",
        avatar = "",
        is_real = false,
        user_list = null,
        `abstract` = "",
        video = null,
        circle_id = 0L,
        title = "",
        topicList = null,
        created_time = 0L

    )

    fun setIsIsHorizontalScreen(isHorizontalScreen: Boolean) {
        mIsHorizontalScreen = isHorizontalScreen
    }

    /**
     * 获取评论数，大于等于1万时转换显示
     */
    fun getCommentNumString(): CharSequence {
        // For example, 9999 is shown as "9999", while 10000 and above are formatted by
        // AppUiUtils.getNumByW.
        return if (comment_num >= 10000) {
            AppUiUtils.getNumByW(this.comment_num)
        } else {
            "$comment_num"
        }
    }

    /**
     * 获取投票数，大于等于1万时转换显示
     */
    fun getVoteNumString(): CharSequence {
        return if (vote_num >= 10000) {
            AppUiUtils.getNumByW(this.vote_num)
        } else {
            "$vote_num"
        }
    }

    /**
     * 获取内容，长度达到80个字符时截断，并拼接“全文”标签
     */
    fun getContentStr(): CharSequence {
        // Turns the two-character text backslash-n into a real line break before the length is
        // measured.
        val contentStrTemp = content.replace("\\n", "\n")
        var contentSpannable = SpannableStringBuilder(contentStrTemp)
        // The length check runs on the text after replacement. A 100-character text keeps its
        // first 80 characters plus the label, while a 79-character text is returned whole without
        // markup.
        if (contentStrTemp.length >=80) {
            // The text is HTML-escaped before tags are added, so characters such as '<' in the
            // content are not read as markup. Line breaks become <br> because Html drops raw
            // newlines.
            val htmlConentString = TextUtils.htmlEncode(contentStrTemp.substring(0,80)).replace("\n", "<br>")
            val linkedMarkStringBuilder = StringBuilder()
              .append(htmlConentString)
              .append("...")
              .append("<font color= '#02A460'>")
              .append("全文")
              .append("</font> ")

            // Parses the built string so the font tag becomes a green colour span around "全文".
            val spannedLikator = Html.fromHtml(linkedMarkStringBuilder.toString())
            contentSpannable = SpannableStringBuilder(spannedLikator)
        }

        return contentSpannable
    }

    /**
     * 获取第二行的文字：公司加职位
     */
    fun getSecondStr(): CharSequence {
        // A null part counts as empty, so when both are null the result is "".
        return (user_company ?: "") + (user_title ?: "")
    }

    /**
     * 获取用户名
     */
    fun getNicknameOrUserName(): CharSequence {
        // Only TOPIC_DISCUSS entries use nickname; every other type uses user_name.
        if (type == TOPIC_DISCUSS)
            return nickname
        return user_name!!
    }

    /**
     * 获取去掉换行符的文字
     */
    fun getTradContent(): String {
        // Removes real newline characters only; the escaped backslash-n text that getContentStr
        // converts is left as it is.
        return content.replace("\n", "")
    }

    /**
     * 获取首页展示的图片列表，最多3张
     */
    fun getHomeList(): List<String> {
        // Splitting on "~" always gives at least one element, so an empty img_url yields a list
        // holding one empty string.
        val list = ArrayList(img_url.split("~"))
        // With five URLs, only the first three are kept.
        return if (list.size > 3) {
            ArrayList(list.subList(0, 3))
        } else {
            list
        }
    }

    fun getHomeListTotalCount(): Int {
        // Counts every piece, not just the three that getHomeList returns; an empty img_url counts
        // as 1.
        val split = img_url.split("~")
        return split.size
    }

    /**
     * 获取全部图片列表
     */
    fun getImageList(): List<String> {
        return ArrayList(img_url.split("~"))
    }

    fun getPreImageList(): ArrayList<String> {
        val list = ArrayList<String>()
        getImageList().forEach {
            // Drops any query part, so "a.jpg?w=100" becomes "a.jpg".
            val split = it.split("?")
            if (split.isNotEmpty()) {
                list.add(split[0])
            }
        }
        return list
    }

    companion object {
        /**
         * View-type values compared against `type` and returned by getItemType.
         */
        val EMPTY = 0

        //评论的
        val TOPIC_DISCUSS = 1

        val CRICLE = -2

        @JvmField
        val CREATOR: Parcelable.Creator<LingoRecommendBean> = Creator()
    }

    /**
     * Reads values positionally, so each read must match the type and position of the matching
     * write in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        run {
            // A flag of 0 means the list was null. Otherwise the next int is the item count, and
            // that many items follow.
            val byte: Int = parcel.readInt()
            if (byte == 0) null
            else {
                val recomdList = arrayListOf<RecommdPersen>()
                val n = parcel.readInt()
                for (i in 0 until n) {
                    recomdList.add(RecommdPersen.createFromParcel(parcel)!!)
                }
                recomdList
            }
        },
        parcel.readString()!!,
        parcel.readInt().run {
            if (this == 0) null
            else VideoBean.createFromParcel(parcel)
        },
        parcel.readLong(),
        parcel.readString()!!,
        run {
            val byte: Int = parcel.readInt()
            if (byte == 0) null
            else {
                val topicList = arrayListOf<TopicBean>()
                val n = parcel.readInt()
                for (i in 0 until n) {
                    topicList.add(TopicBean.createFromParcel(parcel)!!)
                }
                topicList
            }
        },
        parcel.readLong()
    )

    /**
     * Booleans are written as 1 or 0, and the Parcel constructor reads them back with `!= 0`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeInt(comment_num)
        parcel.writeString(content)
        parcel.writeString(created_at)
        parcel.writeLong(id)
        parcel.writeString(img_url)
        parcel.writeString(link_img_url)
        parcel.writeString(link_title)
        parcel.writeString(link_url)
        parcel.writeString(user_avatar)
        parcel.writeString(user_id)
        parcel.writeInt(vote_num)
        parcel.writeInt(type)
        parcel.writeString(user_title)
        parcel.writeString(user_company)
        parcel.writeInt(if (is_vote) 1 else 0)
        parcel.writeString(circle_name)
        parcel.writeString(user_name)
        parcel.writeInt(verify_type)
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeString(cover_img)
        parcel.writeString(avatar)
        parcel.writeInt(if (is_real) 1 else 0)
        // Writes the presence flag, then the size, then each item, which is the layout the
        // constructor's list reader expects.
        if (user_list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(user_list!!.size)
            user_list!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(`abstract`)

        if (video == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            video!!.writeToParcel(parcel, flags)
        }
        parcel.writeLong(circle_id)
        parcel.writeString(title)
        if (topicList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(topicList!!.size)
            topicList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(created_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The adapter uses this value to pick the item's layout.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Used through CREATOR to rebuild entries and to allocate typed arrays when a Parcel holds
     * many entries.
     */
    class Creator : Parcelable.Creator<LingoRecommendBean> {
        override fun createFromParcel(parcel: Parcel): LingoRecommendBean {
            return LingoRecommendBean(parcel)
        }

        override fun newArray(size: Int): Array<LingoRecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
