/*
 * Carries one article with its author, link, company and counters, and helpers that format the
 * counts and join company with title. writeToParcel writes every field in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field must change both methods together.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.zalratix.nest.utils.AppUiUtils

data class ArticleBean(
        //评论数
        var comment_num: Int,
        val content: String,
        val cover_img: String,
        val created_at: String,
        var id: Long,
        val img_url: String?,
        val is_owner: Boolean,
        //是否点赞
        var is_vote: Boolean,
        val link_title: String,
        val link_url: String,
        val user_avatar: String,
        val user_company: String,
        val user_id: String,
        val user_name: String,
        val user_title: String,
        val verify_type: Int,
        var vote_num: Int,
        var abstract: String,
        var company_id: Long,
        var company_name: String?,
        var company_logo: String?,
        var full_url: String,
        var companies:CompanyNewBean?
) : Parcelable {

    /**
     * Both count getters pass the formatting to AppUiUtils.getNumByW, so the text they return
     * depends only on that helper.
     */
    fun getCommentNumString():CharSequence{
        return AppUiUtils.getNumByW(comment_num)
    }

    fun getVoteNumString():CharSequence{
        return AppUiUtils.getNumByW(vote_num)
    }

    /**
     * Joins company and title with no separator; for example, "X" and "Y" give "XY".
     */
    fun getSecondStr():CharSequence{
        return  (user_company ?: "") + (user_title ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comment_num)
        parcel.writeString(content)
        parcel.writeString(cover_img)
        parcel.writeString(created_at)
        parcel.writeLong(id)
        parcel.writeString(img_url)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeInt(if (is_vote) 1 else 0)
        parcel.writeString(link_title)
        parcel.writeString(link_url)
        parcel.writeString(user_avatar)
        parcel.writeString(user_company)
        parcel.writeString(user_id)
        parcel.writeString(user_name)
        parcel.writeString(user_title)
        parcel.writeInt(verify_type)
        parcel.writeInt(vote_num)
        parcel.writeString(abstract)
        parcel.writeLong(company_id)
        parcel.writeString(company_name)
        parcel.writeString(company_logo)
        parcel.writeString(full_url)
        // The property is copied to a local val so the null check can smart-cast it, because a var
        // property cannot be smart-cast directly.
        val companies = this.companies
        if(companies == null) {
            // The 0/1 flag must come before the nested company fields, because the reader checks
            // it first to decide whether to call CompanyNewBean.CREATOR.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            companies.writeToParcel(parcel,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleBean> = Creator()
    }

    class Creator : Parcelable.Creator<ArticleBean> {
        override fun createFromParcel(parcel: Parcel): ArticleBean {
            // Each read must match writeToParcel's order. Every !! throws NullPointerException if
            // that slot holds null, while img_url, company_name and company_logo accept null.
            return ArticleBean(
                    comment_num = parcel.readInt(),
                    content = parcel.readString()!!,
                    cover_img = parcel.readString()!!,
                    created_at = parcel.readString()!!,
                    id = parcel.readLong(),
                    img_url = parcel.readString(),
                    is_owner = parcel.readInt() != 0,
                    is_vote = parcel.readInt() != 0,
                    link_title = parcel.readString()!!,
                    link_url = parcel.readString()!!,
                    user_avatar = parcel.readString()!!,
                    user_company = parcel.readString()!!,
                    user_id = parcel.readString()!!,
                    user_name = parcel.readString()!!,
                    user_title = parcel.readString()!!,
                    verify_type = parcel.readInt(),
                    vote_num = parcel.readInt(),
                    abstract = parcel.readString()!!,
                    company_id = parcel.readLong(),
                    company_name = parcel.readString(),
                    company_logo = parcel.readString(),
                    full_url = parcel.readString()!!,
                    companies = if(parcel.readInt() == 0) null else CompanyNewBean.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<ArticleBean?> {
            return arrayOfNulls(size)
        }

    }
}
