package com.talvotix.sdk.model

import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test

/** A campaign from the server is parsed whole, with the parts that it leaves out given as JSON null. */
class CampaignsContextTest {

    @Test
    fun aCampaignWithNullPartsIsKept() {
        val context = CampaignsContext().apply {
            campaigns = listOf(JsonParser.parseString("""{"name":"offer","type":"inapp","nested_campaigns":null,"products":null,"creative":null}""").asJsonObject)
        }
        assertTrue(context.parsedCampaigns("player")!!.single() is InAppCampaign)
    }
}
