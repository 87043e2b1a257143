package ru.obtavia.app

import java.io.File
import java.net.Socket

/**
 * The server stand-ins of stubs/ (each `stubs/NAME/server.py`, Python's standard library only), started as
 * programs of their own on this machine, as the README's start does: once per test run, kept running (with
 * their state) until the JVM ends. What each prints goes to its log, which a test reads (the codes a server
 * makes, for instance).
 */
object StandIns {
    /**
     * Where the stand-in [name] prints, one file for the JVM: each Robolectric sandbox of the JVM (a test class of
     * another graphics mode runs in its own, with its own copy of this object) finds a server that another started
     * by its port, and what it printed in this file.
     */
    private fun logFile(name: String) = File(projectRoot(), "target/stand-ins/$name-${ProcessHandle.current().pid()}.log")

    private fun answers(port: Int) = runCatching { Socket("127.0.0.1", port).close() }.isSuccess

    /** Starts `stubs/NAME/server.py` on [port] unless it runs already, and waits until the port answers. */
    @Synchronized
    fun start(name: String, port: Int) {
        if (answers(port)) return
        val log = logFile(name).apply { parentFile.mkdirs(); delete() }
        val process = ProcessBuilder("python3", "-u", "stubs/$name/server.py", "--port", port.toString())
            .directory(projectRoot()).redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            if (!process.isAlive) error("stand-in $name ended:\n${log(name)}")
            if (answers(port)) return
            Thread.sleep(100)
        }
        error("stand-in $name did not answer on port $port:\n${log(name)}")
    }

    /** What the stand-in [name] has printed so far. */
    fun log(name: String): String = logFile(name).takeIf { it.exists() }?.readText().orEmpty()

    private fun projectRoot(): File {
        var dir: File? = File("").absoluteFile
        while (dir != null && !File(dir, "stubs").isDirectory) dir = dir.parentFile
        return dir ?: error("no stubs/ above ${File("").absolutePath}")
    }
}
