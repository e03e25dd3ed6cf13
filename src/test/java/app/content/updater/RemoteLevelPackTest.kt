/*
 * The test serves a zipped level pack from a local HTTP server and checks that the game plays it.
 * First it counts six tiles on the bundled Level1. Then it feeds the app a campaigns context whose
 * contentUrl feature points at the server, and waits until the stored Level1 is no longer marked
 * as bundled. Last it relaunches and counts four tiles. The server is stopped in the finally block
 * even when an assertion fails.
 */
package app.content.updater

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.campaign2.CampaignsContextHandler
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.storeReturningPlayer
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.waitForTheBoard
import com.sun.net.httpserver.HttpServer
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.utils.AttributeParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A level pack from the content server replaces the bundled levels (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class RemoteLevelPackTest {

    @Test
    fun theGamePlaysTheServersLevelInsteadOfTheBundledOne() {
        // The content server: a pack whose Level1 is one row of four tiles (the bundled one has six).
        val pack = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                zip.putNextEntry(ZipEntry("Levels/Level1.json"))
                // The single layer's single row of four entries gives the four tiles that the last
                // assertion expects.
                zip.write("""{"layers": [[[1, 1, 1, 1]]], "uniqueTiles": 2, "levelTime": 0, "fieldMove": {}, "bombs": [], "hammers": []}""".toByteArray())
            }
        }.toByteArray()
        // Port 0 lets the system pick a free loopback port, and the URL below reads that port back
        // from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // This path must match the one built into the URL below, or the app's request finds no
        // handler.
        server.createContext("/twins/levels.zip") { exchange ->
            exchange.responseHeaders.add("ETag", "\"pack-1\"")
            // The exact byte length is sent up front, and the body then writes all of it.
            exchange.sendResponseHeaders(200, pack.size.toLong())
            exchange.responseBody.use { it.write(pack) }
        }
        server.start()
        try {
            storeReturningPlayer()
            val first = launchMainActivity()
            waitForTheBoard(first.get())
            assertEquals(6, tiles(first.get().findViewById(R.id.gameView)).size)

            // The campaign server's answer: a context whose features name the pack.
            val url = "http://${server.address.address.hostAddress}:${server.address.port}/twins/levels.zip"
            val answer = AttributeParser.parse(
                """{"campaigns": [], "features": {"contentUrl": {"default": "$url", "options": []}}}""", CampaignsContext::class.java
            )
            // The handler is called directly with the parsed answer, as though the campaign server
            // had replied, and reaches the loader through the app component.
            CampaignsContextHandler(appComponent().billingProvider.get().campaignService.campaignsLoader)(answer)
            val levels = appComponent().dailyStatsDaoProvider.get()
            // The DAO is queried on each 100 ms step. A missing Level1 row yields null, which is
            // not equal to false, so the wait goes on.
            idleMainLooper(30_000) { runBlocking { levels.getLevelById("Level1") }?.isBundled == false }
            // The first activity is torn down, so the count below comes from a second launch's
            // board.
            first.pause().stop().destroy()

            val activity = launchMainActivity().get().also { waitForTheBoard(it) }
            assertEquals(4, tiles(activity.findViewById(R.id.gameView)).size)
        } finally {
            // A delay of 0 closes the server at once.
            server.stop(0)
        }
    }
}
