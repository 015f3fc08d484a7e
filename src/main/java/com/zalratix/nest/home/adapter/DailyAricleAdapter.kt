/*
 * Binds article rows in a daily feed list. For each ArticleBean, convert passes the row to
 * dealDailyPadding and then fills it in three passes: the author header, the title and abstract
 * with their image, and the bottom bar of counts and actions. Rows are recycled, so each branch
 * sets the visibility, text and style of the views it touches instead of relying on layout
 * defaults. Clicks on the head image, more, comment and share go through the adapter's child-click
 * mechanism. The like button instead calls the AricleAdapterVote given through setFragment.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.AricleAdapterVote
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.dealDailyPadding
import com.zalratix.nest.utils.getValueByName
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

class DailyAricleAdapter(resId: Int) : BaseQuickAdapter<ArticleBean,
        BaseViewHolder>(resId) {
    /**
     * Pixel bounds for the single large image, set once in init from 232 by 188 dp.
     * dealArticleImageView scales images to fit inside them and also uses them as the fallback
     * size.
     */
    var maxHeight: Int = 0
    var maxWidth: Int = 0

    var limit = 80

    /**
     * Receives like taps; while it is null, tapping like does nothing.
     */
    var mFragment: AricleAdapterVote? = null

    fun setFragment(fragment: AricleAdapterVote) {
        mFragment = fragment
    }

    init {
        maxHeight = ScreenUtil.dip2px(188f)
        maxWidth = ScreenUtil.dip2px(232f)

    }

    override fun convert(helper: BaseViewHolder, item: ArticleBean) {
        dealDailyPadding(data.size, helper)
        dealArtcle(helper, item)
    }


    private fun dealArtcle(helper: BaseViewHolder, item: ArticleBean) {
        dealArticleName(helper, item)

        dealAritlcLinkView(helper, item)


        dealBottomOper(helper, item)

    }

    private fun dealArticleName(helper: BaseViewHolder, item: ArticleBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)!!
        helper.addOnClickListener(R.id.headImage)
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)!!
        val doubleView = helper.getView<View>(R.id.doubleView)


        val nameView = helper.getView<TextView>(R.id.nameView)!!
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)!!

        // A positive company_id marks a company post. The header then shows the company logo and
        // name, the label becomes a green padded badge, and the nickname line is hidden.
        if (item.company_id > 0) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                item.company_logo,
                34f,
                34f,
                R.mipmap.ic_company_logo
            )
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.company_name

            commpanyView.text = "企业号"
            (commpanyView.setBackgroundResource(R.drawable.green_radius_rect2))
            commpanyView.setTextColor(mContext.getColor(R.color.color_0ca448))

            commpanyView.setPadding(
                ScreenUtil.dip2px(4f),
                ScreenUtil.dip2px(1f),
                ScreenUtil.dip2px(4f),
                ScreenUtil.dip2px(1f)
            )
        } else {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                item.user_avatar,
                34f,
                34f,
                R.mipmap.ic_small_head
            )
            nickNameView.visibility = View.GONE
            // Null parts count as empty, so company "A" with a null title gives "A".
            commpanyView.text = (item.user_company ?: "") + (item.user_title ?: "")
            // With nothing to show under the name, the two-line block is hidden and the user name
            // appears alone on the nickname line. That line is also the view passed to dealAuth
            // with verify_type.
            if (commpanyView.text == null || commpanyView.text.isEmpty() || commpanyView.text == "nullnull") {
                doubleView.visibility = View.GONE
                nickNameView.setVisibility(View.VISIBLE)
                nickNameView.setText(item.user_name)
                AppUiUtils.dealAuth(item.verify_type, nickNameView)

            } else {
                doubleView.visibility = View.VISIBLE
                nameView.text = item.user_name
                // Clears the badge background, color and padding that a recycled company row may
                // have left on this view.
                commpanyView.setBackground(null)
                commpanyView.setTextColor(mContext.getColor(R.color.grey))
                commpanyView.setPadding(0, 0, 0, 0)
                AppUiUtils.dealAuth(item.verify_type, commpanyView)
            }

        }
    }

    private fun dealBottomOper(helper: BaseViewHolder, item: ArticleBean) {
        val moreView = helper.getView<View>(R.id.moreView)!!
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)


        // INVISIBLE rather than GONE keeps the more button's space on the owner's own posts.
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE

        } else {
            moreView.visibility = View.VISIBLE

        }

        val commentView = helper.getView<TextView>(R.id.commentView)!!

        val likeView = helper.getView<TextView>(R.id.likeView)!!

        val likeImage = helper.getView<ImageView>(R.id.voteImage)!!

        commentView.setText(item.getCommentNumString())

        likeView.setText(item.getVoteNumString())
        // The vote state picks both the icon and the count color, and both branches set them so
        // recycled rows are reset.
        if (item.is_vote) {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_green_like, null))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_like, null))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        // The like view gets its own listener, set again at each bind, rather than an adapter
        // child-click listener.
        helper.getView<View>(R.id.like).setOnClickListener {
            // Taps that AppUiUtils.isFastDoubleClick reports as repeated are ignored.
            if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // adapterPosition is read at tap time, so the vote uses the row's current position
            // even if items moved after binding.
            mFragment?.dealVote(item, helper.adapterPosition)
        }

    }


    private fun dealAritlcLinkView(helper: BaseViewHolder, item: ArticleBean) {
        val contentView = helper.getView<View>(R.id.artic)!!
        contentView.visibility = View.VISIBLE
        val smallImage = helper.getView<ImageView>(R.id.small_link)
        val singleHead = helper.getView<ImageView>(R.id.singleImageView)

        val abstractView = helper.getView<TextView>(R.id.abstractView)


        abstractView.setTag(helper.layoutPosition)
        // With no abstract, the row shows only the title plus the large cover through
        // dealArticleImageView. With an abstract, the large image is hidden and the cover, if any,
        // appears as a small rounded thumbnail.
        if (TextUtils.isEmpty(item.abstract)) {
            abstractView.setVisibility(View.GONE)
            smallImage.visibility = View.GONE
            LogUtils.e("文章图片 = " + item.cover_img)
            dealArticleImageView(helper, item.cover_img)
        } else {
            singleHead.visibility = View.GONE
            abstractView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.cover_img)) {
                smallImage.visibility = View.VISIBLE
                Glide.with(mContext)
                    .asBitmap()
                    .load(item.cover_img)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(ScreenUtil.dip2px(4f))
                    )
                    .placeholder(R.mipmap.ic_article_def)
                    .error(R.mipmap.ic_article_def)
                    .dontAnimate()
                    .into(smallImage)
            } else {
                smallImage.visibility = View.GONE
            }

        }
        /*
            * 摘要
            * */
        abstractView.setText(item.abstract)
        var titleView = helper.getView<TextView>(R.id.titleView)
        /*
    * 标题
    * */
        titleView.text = item.content
    }


    /**
     * 处理文章图片，每一篇文章的处理
     * @param holder
     * @param offLine
     */
    private fun dealArticleImageView(holder: BaseViewHolder, offLine: String) {
        val imageView = holder.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(offLine)) {
            imageView.visibility = View.GONE
        } else {
            // Width and height come from getValueByName on the image string; a failed parse leaves
            // the value at 0.
            val width = getValueByName(offLine, "width")
            val height = getValueByName(offLine, "height")
            var screenWidth = 0
            var screenHeight = 0
            try {
                screenWidth = Integer.parseInt(width)
                screenHeight = Integer.parseInt(height)
            } catch (e: Exception) {
            }

            // If either dimension is missing, unparsable or zero, both fall back to the max box.
            // This also keeps the divisions below from using a zero divisor, and with it the image
            // fills the box.
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = maxWidth
                screenHeight = maxHeight
            }

            val layoutParams = imageView.layoutParams
            // Example: 800 by 400 gives width maxWidth and height maxWidth/800*400, half of
            // maxWidth. 300 by 600 gives height maxHeight and width half of it. Square images take
            // the else branch and get maxHeight on both sides.
            if (screenWidth > screenHeight) {//如果图片宽度大于高度，则进行等比例缩小
                layoutParams.width = maxWidth
                layoutParams.height = (maxWidth.toDouble() / screenWidth * screenHeight).toInt()
            } else {//如果图片宽度不大于高度，则可能是长图，按最大高度等比例缩小
                layoutParams.height = maxHeight
                layoutParams.width = (maxHeight.toDouble() / screenHeight * screenWidth).toInt()
            }

            imageView.layoutParams = layoutParams
            imageView.visibility = View.VISIBLE
            Glide.with(imageView.context).asBitmap().load(offLine).placeholder(R.mipmap.ic_pic_def_large)
                .transform(
                    CenterCrop(),
                    RoundedCorners(ScreenUtil.dip2px(4f))
                )
                .dontAnimate().into(imageView)

        }
    }
}
