/*
 * Runs the same three cases through two callers: a LoginHttpCallBack on the user-info call, and
 * the policy flow of AppRepository. A temporary folder serves as the backend's answer store, which
 * answer fills before each call. The test registers itself on the default EventBus for the whole
 * run, so every LoginEvent posted during the calls is counted in logouts. userInfo has to return
 * even when neither callback runs, so it stops on a new backend request as well as on an outcome.
 */
package com.zalratix.nest.net

import android.os.Looper
import com.sylabex.base.retrofit.LoginEvent
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.SharePreUtils
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.service.AppService
import greennest.backend.Backend
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The response handling that the screens rest on, through Retrofit on the backend stand-in: LoginHttpCallBack (the
 * presenters) and AppRepository.dealResult (the view models) given a success, an expired token and no network.
 */
@RunWith(RobolectricTestRunner::class)
class LoginHttpCallBackTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: Backend
    /**
     * Filled on the posting thread by onLogout; the expired-token test expects exactly one event
     * per caller.
     */
    private val logouts = mutableListOf<LoginEvent>()

    @Before
    fun setUp() {
        backend = Backend(folder.root)
        SharePreUtils.setDoMain(backend.start())
        SharePreUtils.setToken("tok-13")
        // Registered before any call, so no logout event is missed; tearDown unregisters it before
        // the backend stops.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        backend.shutdown()
    }

    @Subscribe
    fun onLogout(event: LoginEvent) {
        logouts.add(event)
    }

    private fun answer(json: String) {
        // The same answer goes under both paths, named by method and path, so both callers meet
        // the same code.
        for (path in listOf("GET/v1/app/mine/info.json", "GET/v1/app/home/policy/business.json")) {
            File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        }
    }

    /** What reached the presenter's callback: the BaseResult, or the failed code; null when neither was called. */
    private fun userInfo(): Any? {
        var outcome: Any? = null
        var done = false
        RetrofitUtils.getClient(AppService::class.java).userInfo.enqueue(object : LoginHttpCallBack<UserResult>() {
            override fun succeeded(result: BaseResult<UserResult>) {
                outcome = result
            }

            override fun failed(errorcode: String?) {
                outcome = errorcode
            }
        })
        // The number of requests before the call, so a new one can be noticed.
        val requests = backend.requests().size
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // On an expired token neither callback runs, so the loop also ends once the request
            // has reached the backend and more than 50 rounds, about half a second, have passed.
            if (outcome != null || (backend.requests().size > requests && i > 50)) break
            Thread.sleep(10)
        }
        // One last idle lets a callback posted at the break still run before outcome is read.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    /**
     * Collects the whole flow on the test thread, so the list holds every status it emitted.
     */
    private fun service(): List<NetStatus> = runBlocking { AppRepository().getPolicyService().toList() }

    @Test
    fun successReachesThePresenterAndTheViewModel() {
        answer("""{"code":"200","message":"","result":{"name":"林小巢","user_id":"7"}}""")
        assertEquals("林小巢", (userInfo() as BaseResult<*>).result.let { (it as UserResult).name })
        assertTrue(service().single() is NetStatus.Done<*>)
        assertEquals("tok-13", SharePreUtils.getToken())
        assertTrue(logouts.isEmpty())
    }

    @Test
    fun expiredTokenSendsBothBackToLogin() {
        answer("""{"code":"20103","message":"token无效"}""")
        // Null means neither succeeded nor failed was called: the expired token is handled inside
        // the callback.
        assertNull(userInfo())
        assertTrue(service().isEmpty())
        // Two events: one from the presenter's callback and one from dealResult.
        assertEquals(2, logouts.size)
        assertTrue(logouts.all { it.eventClass == LoginActivity::class.java })
    }

    @Test
    fun noNetworkIsAnError() {
        backend.shutdown()
        assertEquals("net_error", userInfo())
        // The flow reports no network as an Error with code -100, while the callback reports
        // net_error.
        assertEquals("-100", (service().single() as NetStatus.Error).code)
        assertTrue(logouts.isEmpty())
    }
}
