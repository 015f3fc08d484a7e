package com.zalratix.nest.home.view

/**
 * 发现页（DiscoverPresenter 还不调用任何方法）
 */
interface IDiscoverView
