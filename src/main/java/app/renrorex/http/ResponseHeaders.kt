package app.renrorex.http

import fi.iki.elonen.NanoHTTPD.Response

/** Sets a numeric header such as Content-Length. */
fun Response.setHeader(name: String, value: Long) {
    addHeader(name, value.toString())
}
