/*
 * Holds a server's endpoint together with its name as a value type.
 */
package com.welnevo

data class TestServer(
    val endpoint: String,
    val name: String
)
