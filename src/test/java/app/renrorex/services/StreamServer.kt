package app.renrorex.services

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * A live stream on 127.0.0.1 for the tests: `/live` sends 1 KiB chunks every 10 ms for at most
 * 10 s (or until the client goes away), `/short` sends [SHORT_LENGTH] bytes and ends, `/missing`
 * answers 404.
 */
class StreamServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/live") { exchange ->
            exchange.responseHeaders.add("Content-Type", "audio/mpeg")
            exchange.sendResponseHeaders(200, 0)
            try {
                exchange.responseBody.use { body ->
                    val chunk = ByteArray(1024) { it.toByte() }
                    repeat(1000) {
                        body.write(chunk)
                        body.flush()
                        Thread.sleep(10)
                    }
                }
            } catch (gone: IOException) {
                // the player or recorder closed the connection
            }
        }
        createContext("/short") { exchange ->
            exchange.sendResponseHeaders(200, SHORT_LENGTH.toLong())
            exchange.responseBody.use { it.write(ByteArray(SHORT_LENGTH) { i -> i.toByte() }) }
        }
        createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)

    companion object {
        const val SHORT_LENGTH = 4096
    }
}
