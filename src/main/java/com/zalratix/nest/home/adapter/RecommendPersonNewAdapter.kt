/*
 * A RecyclerView adapter that lists recommended people, each with an avatar, name,
 * company-plus-title text and a friend button. It holds no logic for opening profiles, messaging
 * or adding friends. Instead it hands those taps to a BaseHomeFragment set through setFragment,
 * passing itself, the stored mPosition and the row position so the fragment can find the row.
 * Until setFragment is called, every tap does nothing.
 */
package com.zalratix.nest.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.home.BaseHomeFragment
import com.zalratix.nest.home.bean.RecommdPersen
import com.zalratix.nest.utils.GlideTool

class RecommendPersonNewAdapter(var context: Context, var list: ArrayList<RecommdPersen>?) :
    RecyclerView.Adapter<RecommendPersonNewAdapter.ViewHolder>() {
    /**
     * An index supplied by setFragment and passed back unchanged to the fragment callbacks; the
     * adapter never reads it otherwise.
     */
    private var mPosition = 0
    private var mFragment: BaseHomeFragment? = null

    fun setFragment(fragment: BaseHomeFragment, position: Int) {
        this.mFragment = fragment
        this.mPosition = position
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView
        var nameView: TextView
        var proView: TextView
        var friendView: TextView
        var itemView: View? = null

        init {
            // Nullable lookup, which is null if the inflated layout has no recommendPersonView.
            itemView = view.findViewById<View?>(R.id.recommendPersonView)
            imageView = view.findViewById<ImageView>(R.id.headImage)
            nameView = view.findViewById<TextView>(R.id.nameView)
            proView = view.findViewById<TextView>(R.id.proView)
            friendView = view.findViewById<TextView>(R.id.friendView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recomm_person, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list?.get(position)

        holder.imageView.setOnClickListener(View.OnClickListener {
            if (mFragment != null) {
                mFragment!!.gotoWebViewCenter(java.lang.String.valueOf(bean?.id))
            }
        })
        // The remaining binding needs a bean, so returning here leaves the other views untouched.
        if (bean == null) {
            return
        }
        GlideTool.loadBitmap(context, holder.imageView, bean.avatar, 40f, 40f, R.mipmap.ic_small_head)

        holder.nameView.text = bean.name

        holder.proView.text = bean.company + bean.title
        // Friends get a green "发消息" button that calls sendMessage. Non-friends get a grey "已申请"
        // with no listener when friend_status is 1, or a green "+好友" that calls addFriend with the
        // person's id when it is 0. Other friend_status values change nothing on the button.
        if (bean.is_friend) {
            //好友
            holder.friendView.text = "发消息"
            holder.friendView.setTextColor(context.resources.getColor(R.color.white))
            holder.friendView.setBackgroundResource(R.drawable.green_radius_rect10)
            holder.friendView.setOnClickListener(View.OnClickListener {
                if (mFragment != null) {
                    mFragment!!.sendMessage(this, this.mPosition, bean, position)
                }
            })
        } else {
            if (bean.friend_status == 1) {
                holder.friendView.text = "已申请"
                // The listener is cleared so a recycled view from a clickable row does not keep
                // its old click action.
                holder.friendView.setOnClickListener(null)
                holder.friendView.setBackgroundResource(R.drawable.fe7e_radius_rect10)
                holder.friendView.setTextColor(context.resources.getColor(R.color.color_b4b4b4))
            } else if (bean.friend_status == 0) {
                holder.friendView.text = "+好友"
                holder.friendView.setTextColor(context.resources.getColor(R.color.white))
                holder.friendView.setBackgroundResource(R.drawable.green_radius_rect10)
                holder.friendView.setOnClickListener(View.OnClickListener {
                    if (mFragment != null) {
                        mFragment!!.addFriend(this, this.mPosition, bean.id, position)
                    }
                })
            }
        }
    }

    /**
     * Returns 0 when list is null, so onBindViewHolder is not reached with a null list.
     */
    override fun getItemCount(): Int {
        if (list == null) return 0

        return list!!.size
    }
}
