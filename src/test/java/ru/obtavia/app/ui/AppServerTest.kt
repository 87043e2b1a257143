package ru.obtavia.app.ui

import org.junit.BeforeClass
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns

/** The screen tests that ask the app's server: its stand-in (stubs/dap-server) runs before the class. */
abstract class AppServerTest : ScreenTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startTheServer() = StandIns.start("dap-server", 8080)
    }
}
