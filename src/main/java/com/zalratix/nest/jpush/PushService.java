package com.zalratix.nest.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * Inherits all behavior from JCommonService without overriding anything.
 */
public class PushService extends JCommonService {
}
