/*
 * Tests the app's HTTP request path against a JDK HttpServer on a free loopback port. Each test
 * sets the canned reply, sends a checkSensitiveWords call through HttpClient, and checks what
 * SensitiveWordCheckCallback hands on. The server keeps every JSON body it receives, so a test can
 * check the apiName that went out.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.live.activity.SensitiveWordCheckCallback
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.waitUntil

/**
 * The request path: the server address comes from the "serverAddress" setting, HttpClient posts the
 * call's JSON (named by apiName) to ApiUrls.API_URL, and the app's callback reads code/msg/data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientRequestTest {

    private lateinit var server: HttpServer
    private val received = CopyOnWriteArrayList<JSONObject>()
    /**
     * The body the server sends back; each test sets it before making its call.
     */
    private var reply = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, read back later through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(JSON.parseObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Writes the server address, with its trailing slash, into the app's preferences; commit
        // stores it synchronously, and the last assertion checks that ApiUrls.API_URL reflects
        // this address.
        RuntimeEnvironment.getApplication().getSharedPreferences("jhdjks", Context.MODE_PRIVATE).edit()
            .putString("serverAddress", "http://127.0.0.1:${server.address.port}/").commit()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun checkWords(text: String): Pair<Boolean, String> {
        val results = CopyOnWriteArrayList<Pair<Boolean, String>>()
        val params = JSONObject().apply {
            put("apiName", "checkSensitiveWords")
            put("content", text)
        }
        HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString()).build()
            .enqueue(SensitiveWordCheckCallback({ ok, newText -> results.add(ok to newText) }, text))
        // The callback fires on another thread; single() then fails if it ran never or more than
        // once.
        waitUntil { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun successReplyHandsOnTheServersText() {
        reply = """{"code":1,"msg":"ok","data":"hello ***"}"""

        val result = checkWords("hello there")

        assertEquals(true to "hello ***", result)
        assertEquals("checkSensitiveWords", received.single().getString("apiName"))
        assertTrue(ApiUrls.API_URL.startsWith("http://127.0.0.1:${server.address.port}/"))
    }

    @Test
    fun blockedReplyRefusesTheText() {
        reply = """{"code":16,"msg":"blocked","data":null}"""

        // A reply with code 16 and null data must give false, along with the text that was sent.
        assertEquals(false to "bad words", checkWords("bad words"))
    }
}
