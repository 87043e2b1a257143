package ru.obtavia.app

import java.io.File
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

/**
 * The server stand-ins of stubs/ (each `stubs/NAME/server.py`, Python's standard library only), started as
 * programs of their own on this machine, as the README's start does: once per test run, kept running (with
 * their state) until the JVM ends. What each prints goes to its log, which a test reads (the codes a server
 * makes, for instance).
 */
object StandIns {
    private val running = ConcurrentHashMap<String, Process>()
    private val logs = ConcurrentHashMap<String, StringBuffer>()

    /** Starts `stubs/NAME/server.py` on [port] unless it runs already, and waits until the port answers. */
    @Synchronized
    fun start(name: String, port: Int) {
        if (running[name]?.isAlive == true) return
        val log = StringBuffer().also { logs[name] = it }
        val process = ProcessBuilder("python3", "-u", "stubs/$name/server.py", "--port", port.toString())
            .directory(projectRoot()).redirectErrorStream(true).start()
        running[name] = process
        Thread { process.inputStream.bufferedReader().forEachLine { log.append(it).append('\n') } }
            .apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            if (!process.isAlive) error("stand-in $name ended:\n$log")
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
            Thread.sleep(100)
        }
        error("stand-in $name did not answer on port $port:\n$log")
    }

    /** What the stand-in [name] has printed so far. */
    fun log(name: String): String = logs[name]?.toString().orEmpty()

    private fun projectRoot(): File {
        var dir: File? = File("").absoluteFile
        while (dir != null && !File(dir, "stubs").isDirectory) dir = dir.parentFile
        return dir ?: error("no stubs/ above ${File("").absolutePath}")
    }
}
