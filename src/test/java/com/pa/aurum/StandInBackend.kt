package com.pa.aurum

import java.nio.file.Files
import java.nio.file.Paths
import org.junit.rules.ExternalResource
import standin.backend.BackendServer

/**
 * The backend stand-in for a test class (a JUnit class rule), in a JVM of its own: started before
 * the class, stopped after. [data], when given, changes the stand-in's data file for it.
 */
class StandInBackend(private val data: ((String) -> String)? = null) : ExternalResource() {
    lateinit var process: Process
        private set

    override fun before() = start()

    override fun after() = process.destroy()

    /** Starts it on the port (0: a free one), serving stubs/backend/data.json as [change] makes it. */
    fun start(port: Int = 0, change: ((String) -> String)? = data) {
        if (change != null) {
            val file = Files.createTempFile("backend", ".json")
            Files.writeString(file, change(Files.readString(Paths.get("stubs/backend/data.json"))))
            System.setProperty("backend.data", file.toString())
        }
        process = BackendServer.startForApp(port)
        System.clearProperty("backend.data")
    }

    /** Stops it and waits for its end. */
    fun stop() {
        process.destroy()
        process.waitFor()
    }
}
