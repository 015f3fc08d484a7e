/*
 * Shows one chat session, and its request and stream-reading code lives alongside the screen code.
 * initData reads the session id from the intent, asks SendQuestionPresenter for the session info,
 * the remaining count and the first page of messages, then builds the views. The presenter answers
 * through rendSessionInfo, setRemainTime and rendView. The send button appends entries to the
 * shared list and scrolls to the newest one. sendMessage posts a JSON body with OkHttp and hands a
 * successful streamed reply to processEventStream, which joins the text pieces line by line.
 * initView uses binding, so initData must run only after onCreate has inflated it.
 */
package com.zalratix.nest.gpt

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySessionDetailBinding
import com.zalratix.nest.gpt.adapter.SessionDetailAdapter
import com.zalratix.nest.gpt.bean.AnswerResult
import com.zalratix.nest.gpt.bean.ChatResult
import com.zalratix.nest.gpt.bean.Choice
import com.zalratix.nest.gpt.bean.MessageInfo
import com.zalratix.nest.gpt.bean.MessageListResult
import com.zalratix.nest.gpt.bean.MessageParam
import com.zalratix.nest.gpt.bean.SendMessageBody
import com.zalratix.nest.gpt.bean.SessionInfoResult
import com.zalratix.nest.gpt.presenter.SendQuestionPresenter
import com.zalratix.nest.gpt.view.ISessionDetailView
import com.zalratix.nest.net.OkHttpUtils
import com.zalratix.nest.net.RetrofitConfig
import com.google.gson.Gson
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SessionDetailActivity:BaseActivity(), ISessionDetailView {
    private lateinit var binding:ActivitySessionDetailBinding
    lateinit var presenter: SendQuestionPresenter
    /**
     * Starts at 0 and is replaced by the intent extra; it is passed to every presenter call and
     * stored on each MessageInfo built here.
     */
    private var id : Int = 0
    private var adapter : SessionDetailAdapter? = null
     /**
      * This same instance is given to SessionDetailAdapter in initView.
      */
     val list =ArrayList<MessageInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    override fun initData() {
        presenter = SendQuestionPresenter(this)
        // getIntExtra falls back to 0 when the intent carries no "id" extra.
        id  =intent.getIntExtra("id",0)
        presenter.getSessionInfo(id)
        presenter.getRemainingTimes()
        val param = MessageParam(10,1,"",id)
        presenter.getMessageList(param)
        // The presenter requests above are made before initView creates adapter, so a callback
        // reaching rendView earlier finds adapter null and the ?. call does nothing.
        initView()

    }

    private fun initView() {
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.text="会话"

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        adapter = SessionDetailAdapter(list)
        binding.recyclerView.adapter = adapter

        binding.chatSendButton.setOnClickListener {
              val content : String = binding.editMessage.text.toString()
            // TextUtils.isEmpty only checks for null or zero length, so a message of spaces still
            // passes.
            if (TextUtils.isEmpty(content)){
                return@setOnClickListener
            }
            val bean = MessageInfo(content,"","",0,0,0,0,"user",id)
            adapter?.addData(bean)
                   // The newest item is at itemCount - 1, for example position 2 when three items
                   // are shown.
                   val lastPos = binding.recyclerView.adapter!!.itemCount-1
                   binding.recyclerView.scrollToPosition(lastPos)
            val chatResult  = MessageInfo("   水的化学表达式是H2O。它由两个氢原子和一个氧原子组成,其中氢原子与氧原子之间通过共价键结合。水分子呈V形,具有极性,因此可以溶解许多物质。","","",0,0,0,0,"assistant",id,true)
            adapter?.addData(chatResult)
                       val lastPos_end = binding.recyclerView.adapter!!.itemCount-1
                        LogUtils.e("最后以为是 = $lastPos_end" )
                       binding.recyclerView.scrollToPosition(lastPos_end)
        }
    }
    override fun send(result: MutableList<ChatResult>) {

    }

    override fun rendView(result: MessageListResult?) {
        // Hands the server's message page to the adapter, which replaces what the list shows.
        adapter?.setNewData(result?.data)
    }

    override fun likeSuccess(likeFlag: Int, type: Int) {

    }
    override fun analysisName(): String {
        return ""
    }

    override fun rendSessionInfo(result: SessionInfoResult?) {
         // A null result passes null to setText, which leaves the title empty.
         binding.titleLayout.titleView.text = result?.name
    }

    override fun setRemainTime(result: Int?) {
         // With a null count, the string template prints the word null after the label.
         binding.remainTimeView.text = "今日剩余次数$result"
    }

     /**
      * Session id and reAnswer go in the query string and the body is the Gson JSON of boy; the
      * token header is read from SharePreUtils at call time.
      */
     fun sendMessage(id: Int, reAnswer: Int, boy: SendMessageBody) {
        val client = OkHttpUtils.client

        val request = Request.Builder()
            .header("Content-Type", "application/json;charset=UTF-8")
            .header("Connection", "close")
            .header("token", SharePreUtils.getToken())
            .header("platform", "android")
            .header("version", "v3.9.0")
            .url(RetrofitConfig.GPTUrl + "v1/chat/completions?sessionId=$id&reAnswer=$reAnswer")
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(boy)))
            .build()

        // enqueue runs the callbacks on OkHttp's background thread, not the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Only a 2xx response with a body is parsed; any other outcome ends here.
                if (response.isSuccessful && response.body() != null) {
                    processEventStream(response)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    /**
     * Reads server-sent-event lines: event lines are logged, and data lines are parsed as
     * AnswerResult JSON.
     */
    @Throws(IOException::class)
    private fun processEventStream(response: Response) {
        val gson = Gson()
        val inputStream = response.body()?.byteStream()
        val reader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        var content =""
        // Reads the server-sent event stream until "[DONE]" or end of stream
        while (reader.readLine().also { line = it } != null) {
            if (line!!.isNotEmpty()) {
                if (line!!.startsWith("event:")) {
                    LogUtils.e("处理数据 ---$line")
                } else if (line!!.startsWith("data:")) {
                    // substring(5) drops the "data:" prefix and trim removes the space after it,
                    // so "data: {...}" becomes "{...}".
                    val data: String = line!!.substring(5).trim()
                    // The [DONE] marker is checked before Gson, because it is not JSON.
                    if (data == "[DONE]") {
                        LogUtils.e("结果 = content = $content" )
                        break // 结束循环
                    }
                    LogUtils.e("处理数据 ---222---$line")
                    val chunk = gson.fromJson(data, AnswerResult::class.java)
                    chunk.choices?.let {
                        // Only the first choice is read, and its delta text is appended to
                        // content, which stays local and is logged at [DONE].
                        val delta: Choice = it[0]
                        content += delta.delta.content
                    }
                }
            }
        }
    }
}
