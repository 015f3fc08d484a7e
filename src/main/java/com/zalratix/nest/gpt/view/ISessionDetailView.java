/*
 * View callbacks for a GPT conversation page, receiving sent replies, the message list, like
 * results, session info and the remaining time value.
 */
package com.zalratix.nest.gpt.view;

import com.zalratix.nest.gpt.bean.ChatResult;
import com.zalratix.nest.gpt.bean.MessageListResult;
import com.zalratix.nest.gpt.bean.SessionInfoResult;

import java.util.List;

/**
 * GPT 对话详情页
 */
public interface ISessionDetailView {

    void send(List<ChatResult> result);

    void rendView(MessageListResult result);

    void likeSuccess(int likeFlag, int type);

    void rendSessionInfo(SessionInfoResult result);

    void setRemainTime(Integer result);
}
