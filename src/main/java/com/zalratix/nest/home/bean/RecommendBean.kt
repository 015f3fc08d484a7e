/*
 * Model of one item in the home recommendation feed, holding author, content, counters, images and
 * optional nested objects such as a video, topics, companies and a forward. It reports a list view
 * type through getItemType and derives display values from its raw fields: formatted counts,
 * shortened content, and image lists split from the "~"-joined img_url. It serializes itself to a
 * Parcel by hand. The private Parcel constructor must read fields in exactly the order
 * writeToParcel writes them; each nullable nested object or list is preceded by a 0/1 presence
 * flag, and each list is also preceded by its size.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import android.text.Html
import android.text.SpannableStringBuilder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratix.nest.utils.AppUiUtils

/**
 * Field names mirror snake_case keys; type selects the row layout through getItemType, and img_url
 * may hold several URLs joined by "~".
 */
data class RecommendBean(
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
    val created_time: Long,
    val topics: ArrayList<NewTopicBean>?,
    var companies: CompanyNewBean?,
    var full_url: String,
    var forward: ForwardBean?
) : MultiItemEntity, Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up when it rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendBean> = Creator()

        // 状态 1：话题;2：实名新闻；3：文章；5:商机信息;6:人才信息;7:专栏;8:商机招标；9：中标

        val TOPIC_DISCUSS = 1

        val REAL_NAME_NEWS = 2

        val ARTICLE = 3

        val TRADE = 5

        val PERSON = 6

        val SPECIAL_COLUMN = 7

        val INVITE_BID = 8

        val WIN_BID = 9

        val OTHER = -1
        // 公司
        val COMAPNY = 7
        // 专利
        val PATENT = 8
        // 项目
        val PROJECT = 12
    }

    class Creator : Parcelable.Creator<RecommendBean> {
        override fun createFromParcel(parcel: Parcel): RecommendBean {
            return RecommendBean(parcel)
        }

        override fun newArray(size: Int): Array<RecommendBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a placeholder item where only type is meaningful: vote_num is 2, and every other
     * field is an empty string, zero, false or null.
     */
    constructor(
        type: Int
    ) : this(
        "", 0, "", "", 0, "", "", "",
        "", "", "", 2, type, "", "",
        false, "", "", 0, false, "", "",
        false, null, "", null, 0, "",
        0, null, null, "", null
    )

    /**
     * This flag is not written by writeToParcel, so a copy rebuilt from a Parcel always starts
     * with false.
     */
    var mIsHorizontalScreen = false

    override fun getItemType(): Int
        {
            // Only the eight listed values pass through unchanged; anything else falls back to
            // OTHER (-1). For example, type 4 or PROJECT (12) yields -1.
            return when (type) {
                TOPIC_DISCUSS, REAL_NAME_NEWS, ARTICLE, TRADE, PERSON, SPECIAL_COLUMN,
                INVITE_BID, WIN_BID -> type
                else -> OTHER

            }
        }

    fun setIsIsHorizontalScreen(isHorizontalScreen: Boolean) {
        this.mIsHorizontalScreen = isHorizontalScreen
    }

    val commentNumString: CharSequence
        get() {
            return AppUiUtils.getNumByW(comment_num)
        }

    val voteNumString: CharSequence
        get() {
            return AppUiUtils.getNumByW(vote_num)
        }

    val contentStr: CharSequence
        get() {
            // Turns the two-character sequence backslash-n into a real newline before the length
            // check, so the 80-character limit counts the converted text.
            val content = this.content.replace("\\n", "\n")
            // For 80 or more characters, keeps the first 80, then appends "..." and a green "全文"
            // label, all parsed as HTML. A 120-character text therefore shows 80 characters plus
            // the label, and in this branch any markup in the content is also interpreted.
            return if (content.length >= 80) {
                SpannableStringBuilder(
                    Html.fromHtml(
                        "${content.substring(
                            0,
                            80
                        )}...<font color= '#02A460'>全文</font> "
                    )
                )
            } else {
                SpannableStringBuilder(content)
            }

        }

    /**
     * Joins company and title with no separator; a null value appears as the text "null" through
     * Kotlin string templates.
     */
    fun getSecondStr(): CharSequence = "$user_company$user_title"

    val nicknameOrUserName: CharSequence
        get() = if (type == TOPIC_DISCUSS) nickname else user_name

    val tradContent: String
        get() = content.replace("\n", "")

    // At most the first three images
    val homeList: List<String>
        get() {
            // An empty img_url splits into one empty string, so this list then holds a single ""
            // entry. For example, "a~b~c~d" gives [a, b, c].
            val mList = ArrayList<String>()
            val imgList = ArrayList(img_url.split("~"))
            if (imgList.size > 3) {
                for (i in 0 until 3) {
                    mList.add(imgList[i])
                }
            } else {
                mList.addAll(imgList)
            }
            return mList
        }

    val homeListTotalCount: Int
        get() = img_url.split("~").size

    val imageList: ArrayList<String>
        get() = ArrayList(img_url.split("~"))

    val preImageList: ArrayList<String>
        get() {
            val mList = ArrayList<String>()
            imageList.forEach {
                // Drops any query string from each URL, for example turning "x.jpg?w=100" into
                // "x.jpg".
                val list1 = it.split("?")
                if (list1.size > 0) {
                    mList.add(list1[0])
                }
            }
            return mList
        }

    /**
     * Reads fields in the same order writeToParcel writes them. A read ending in !! throws if a
     * null string was written for that field; only user_avatar, user_title and user_company are
     * read as nullable.
     */
    private constructor(parcel: Parcel) : this(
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
        if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag, matching the writeInt(size) call in
            // writeToParcel.
            val size = parcel.readInt()
            ArrayList<RecommdPersen>(size).apply {
                for (i in 0 until size) {
                    add(RecommdPersen.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else VideoBean.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<NewTopicBean>(size).apply {
                for (i in 0 until size) {
                    // Obtains NewTopicBean's creator through kotlinx.parcelize's parcelableCreator
                    // instead of a CREATOR field.
                    add(parcelableCreator<NewTopicBean>().createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else CompanyNewBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ForwardBean.CREATOR.createFromParcel(parcel)
    )

    /**
     * Any change to the order or number of writes here must be mirrored in the private Parcel
     * constructor, or every later field will be read from the wrong position.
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
        // Copies the var property into a local value so the null check smart-casts, and the same
        // reference is both checked and written.
        val userList = user_list
        if (userList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            userList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(`abstract`)
        val video = video
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        }
        parcel.writeLong(circle_id)
        parcel.writeString(title)
        parcel.writeLong(created_time)
        val topics = topics
        if (topics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topics.size)
            topics.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        val companies = companies
        if (companies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            companies.writeToParcel(parcel, flags)
        }
        parcel.writeString(full_url)
        val forward = forward
        if (forward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            forward.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
