/*
 * Holds one news article with its counts, author, company and topic list, and turns it into an
 * Android Parcel and back. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so adding or reordering a field
 * needs matching edits in both. Each nullable nested object is preceded by a 0/1 presence int, and
 * the topic list also by its size. The getters format counts through AppUiUtils.getNumByW and are
 * recomputed on each access.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalratix.nest.utils.AppUiUtils

/** 新资讯 */
class ArticleNewBean(var comment_num: Int,
                     var content: String,
                     val created_at: String,
                     var id: Long,
                     var cover_img: String,
                     val source_url: String,
                     val source_name: String,
                     var vote_num: Int,
                     var title: String?,
                     var is_vote: Boolean,
                     var verify_type: Int,
                     var is_owner: Boolean,
                     var abstract: String?,
                     var user: UserNewBean?,
                     var company: CompanyNewBean?,
                     val topics: ArrayList<NewTopicBean>? // 话题
) : Parcelable {
    val commentNumString: CharSequence
        get() = AppUiUtils.getNumByW(comment_num)


    val voteNumString: CharSequence
        get() = AppUiUtils.getNumByW(vote_num)


    /**
     * Empty when user is null; otherwise joins the user's company and title with no separator
     * between them.
     */
    val secondStr: CharSequence
        get() = if (user != null) user?.company + user?.title else ""


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(comment_num)
        dest.writeString(content)
        dest.writeString(created_at)
        dest.writeLong(id)
        dest.writeString(cover_img)
        dest.writeString(source_url)
        dest.writeString(source_name)
        dest.writeInt(vote_num)
        dest.writeString(title)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if(is_vote) 1 else 0)
        dest.writeInt(verify_type)
        dest.writeInt(if(is_owner) 1 else 0)
        dest.writeString(abstract)

        if(user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user?.writeToParcel(dest, flags)
        }

        if(company == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            company?.writeToParcel(dest, flags)
        }

        // A null list is written as a single 0, while an empty list is written as 1 followed by
        // size 0, so each comes back as it was sent.
        if(topics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1) //表示有数据
            dest.writeInt(topics.size) //写入数组的长度，用于区分数组的边界，否则在反序列化的是很难判断数据的数量级
            for (obj in topics) {
                obj.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleNewBean> {
        override fun createFromParcel(source: Parcel): ArticleNewBean {
            val comment_num = source.readInt()
            // The ?: "" fallback keeps the non-null fields non-null if the parcel holds a null
            // string here.
            val content = source.readString() ?: ""
            val created_at = source.readString() ?: ""
            val id = source.readLong()
            val cover_img = source.readString() ?: ""
            val source_url = source.readString() ?: ""
            val source_name = source.readString() ?: ""
            val vote_num = source.readInt()
            val title = source.readString()
            val is_vote = source.readInt() != 0
            val verify_type = source.readInt()
            val is_owner = source.readInt() != 0
            val abstractText = source.readString()
            // Reads the user's fields only when the flag is non-zero, mirroring the write side; a
            // skipped flag would misalign every later read.
            val user = if(source.readInt() == 0) {null} else {UserNewBean.CREATOR.createFromParcel(source)}
            val company = if(source.readInt() == 0) {null} else {CompanyNewBean.CREATOR.createFromParcel(source)}

            val topics = if(source.readInt() == 0) {
                 null
            } else {
                val arrayCurrentSize: Int = source.readInt() //之前写入的数组长度
                // The capacity is preset to the size that was written, e.g. 3 topics reserve 3
                // slots before the loop fills them.
                val resultArray = ArrayList<NewTopicBean>(arrayCurrentSize)
                for (index in 0 until arrayCurrentSize) {//遍历，创建对象
                    // Looks up NewTopicBean's creator for each element, which consumes exactly
                    // what its writeToParcel wrote.
                    resultArray.add(parcelableCreator<NewTopicBean>().createFromParcel(source))
                }
                resultArray
            }

            return ArticleNewBean(
                    comment_num,
                    content,
                    created_at,
                    id,
                    cover_img,
                    source_url,
                    source_name,
                    vote_num,
                    title,
                    is_vote,
                    verify_type,
                    is_owner,
                    abstractText,
                    user,
                    company,
                    topics
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<ArticleNewBean?> {
            return arrayOfNulls(size)
        }
    }

}
