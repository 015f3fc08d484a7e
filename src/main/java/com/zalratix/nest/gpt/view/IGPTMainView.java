/*
 * View callbacks for the GPT session list page: rendView receives the list, and
 * createSessionSuccess receives the newly created session.
 */
package com.zalratix.nest.gpt.view;

import com.zalratix.nest.gpt.bean.ChatResult;
import com.zalratix.nest.gpt.bean.CreateSessionInfo;

import java.util.List;

/**
 * GPT 会话 / 应用列表页
 */
public interface IGPTMainView {

    void rendView(List<ChatResult> result);

    void createSessionSuccess(CreateSessionInfo result);
}
