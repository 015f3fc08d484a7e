/*
 * Parcelable patent record whose getContentStr overloads build an abstract preview. Each restores
 * escaped newlines and cuts long abstracts with an ellipsis and a colored HTML tag. For the
 * translated view, each also adds a prefix label.
 */
package com.zalratix.nest.home.bean

import android.content.Context
import android.os.Parcelable
import android.text.Html
import android.text.SpannableStringBuilder

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
class PatentBean(
    var id: Long,
    val title_trans: String,
    val title: String,
    private val abstract: String,
    val public_at: String,
    val nation: String,
    val subject_words: ArrayList<String>?
) : Parcelable {
    /**
     * Fixed values reachable only through getSOCIAL and getADD.
     */
    private val SOCIAL = 4
    private val ADD = 1

    fun getAbstract(): String {
        return abstract
    }

    /**
     * Record carrying only an id, with empty strings and null subject words.
     */
    constructor(_id: Long) : this(_id, "", "", "", "", "", null)

    constructor() : this(0L, "", "", "", "", "", null)

    fun getSOCIAL(): Int {
        return SOCIAL
    }

    fun getADD(): Int {
        return ADD
    }

    var isCheck: Boolean = false


    fun getContentStr(isNotTrans: Boolean): CharSequence {
        // Turns each literal backslash-n pair into a real newline before the length is measured.
        val ss = abstract.replace("\\n", "\n")

        var builder: SpannableStringBuilder

        // A 100-char abstract keeps characters 0 to 69 plus the ellipsis tag, while a 69-char one
        // is shown whole.
        if (ss.length >= 70) {
            builder = if (isNotTrans) {
                SpannableStringBuilder(Html.fromHtml(ss.substring(0, 70) + "...<font color= '#02A460'>更多</font> "))
            } else {
                SpannableStringBuilder(Html.fromHtml("<font color= '#333333'>摘要译：</font>" + ss.substring(0, 70) + "...<font color= '#02A460'>更多</font> "))
            }

        } else {
            builder = if (isNotTrans) {
                // Only this branch skips Html.fromHtml, so the text is kept exactly as given.
                SpannableStringBuilder(ss)
            } else {
                SpannableStringBuilder(
                    Html.fromHtml(
                        "<font color= '#333333'>摘要译：</font>" + ss
                    )
                )
            }
        }

        return builder
    }

    fun getContentStr(isNotTrans: Boolean, context: Context): CharSequence {
        val ss = abstract.replace("\\n", "\n")

        var builder: SpannableStringBuilder

        // The translated view cuts at 65, so a 68-char abstract is truncated here but shown whole
        // by the one-argument overload.
        val lenght = if (isNotTrans) 70 else 65


        if (ss.length >= lenght) {
            builder = if (isNotTrans) {
                SpannableStringBuilder(Html.fromHtml(ss.substring(0, lenght) + "...<font color= '#02A460'>更多</font> "))
            } else {
                SpannableStringBuilder(Html.fromHtml("<font color= '#333333'>摘要译：</font>" + ss.substring(0, lenght) + "...<font color= '#02A460'>更多</font> "))
            }

        } else {
            builder = if (isNotTrans) {
                SpannableStringBuilder(ss)
            } else {
                SpannableStringBuilder(
                    Html.fromHtml(
                        "<font color= '#333333'>摘要译：</font>" + ss
                    )
                )
            }
        }

        return builder
    }

}
